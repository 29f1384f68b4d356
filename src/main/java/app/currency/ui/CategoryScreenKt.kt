/*
 * Shows the organisation's categories in a list and edits them through one dialog, which is open
 * whenever editing is non-null. Tapping a row or the add button sets editing. A category with an
 * empty uuid counts as new, so saving it calls addCategory; any other category is copied with the
 * new name and colour and passed to updateCategory. Error and success messages appear once in a
 * snackbar and are then emptied in the view model. Every dialog action sets editing back to null
 * before it calls the view model, which closes the dialog.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.currency.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.Category

/**
 * The categories screen (nav_edit_categories), which EditCategoriesContentLambda shows: the
 * organisation's categories, with adding, renaming, recolouring and deleting.
 */
object CategoryScreenKt {
    /**
     * Seven colour names, stored in a category as the plain string. The dialog shows the first
     * four in one row and the other three in a second.
     */
    private val colorNames = listOf("GREY", "RED", "PINK", "ORANGE", "GREEN", "BLUE", "PURPLE")

    @JvmStatic
    @Composable
    fun CategoryScreen(viewModel: CategoriesViewModel, onNavigateBack: () -> Unit) {
        val categories by viewModel.categories.collectAsState()
        val isLoading by viewModel.busy.collectAsState()
        val errorMessage = viewModel.search.collectAsState()
        val successMessage = viewModel.barcode.collectAsState()
        // Remembered so the same host state, and any snackbar it is showing, survives
        // recomposition.
        val snackbarHostState = remember { SnackbarHostState() }
        // The category being edited; a new one (not yet stored) has an empty uuid.
        var editing by remember { mutableStateOf<Category?>(null) }
        // Each message is shown once, then emptied.
        LaunchedEffect(errorMessage.value) {
            // The effect restarts whenever the message changes. showSnackbar suspends until the
            // snackbar is dismissed or times out, and only then is the message emptied, so the
            // empty value restarts the effect but shows nothing.
            if (errorMessage.value.isNotEmpty()) {
                snackbarHostState.showSnackbar(errorMessage.value)
                viewModel.errorMessage.value = ""
            }
        }
        LaunchedEffect(successMessage.value) {
            if (successMessage.value.isNotEmpty()) {
                snackbarHostState.showSnackbar(successMessage.value)
                viewModel.successMessage.value = ""
            }
        }
        Scaffold(
            modifier = Modifier.testTag("editCategoriesScreen"),
            topBar = {
                TopAppBar(
                    title = { Text("Categories") },
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                    },
                )
            },
            floatingActionButton = {
                FloatingActionButton(
                    onClick = { editing = Category(uuid = "", name = "") },
                    modifier = Modifier.testTag("addCategoryFab"),
                ) { Icon(Icons.Filled.Add, "Add Category") }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
                // The progress bar sits above the list and disappears once busy turns false.
                if (isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                // With no categories the hint appears, and the empty LazyColumn below still fills
                // the rest of the space.
                if (categories.isEmpty()) {
                    Text("No categories yet", modifier = Modifier.padding(vertical = 16.dp))
                }
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows are keyed by uuid, so each listed category needs a distinct one, since
                    // LazyColumn rejects duplicate keys at runtime.
                    items(categories, key = { it.uuid }) { category ->
                        ItemScreensKt.CategoryRow(category, tagColor(category.color).value.toLong()) { editing = category }
                    }
                }
            }
        }
        // Read into a local so the null check holds and the dialog's lambdas keep this exact
        // category even after editing changes.
        val current = editing
        if (current != null) {
            // Every callback clears editing first. A save then branches on the empty uuid: an
            // update trims the name, while a new category receives it as typed.
            CategoryDialog(
                category = current,
                onDismiss = { editing = null },
                onSave = { name, color ->
                    editing = null
                    if (current.uuid.isEmpty()) viewModel.addCategory(name, color)
                    else viewModel.updateCategory(current.copy(name = name.trim(), color = color))
                },
                onDelete = { editing = null; viewModel.deleteCategory(current) },
            )
        }
    }

    /** Name and colour of a category; a stored category can also be deleted here. */
    @Composable
    private fun CategoryDialog(
        category: Category,
        onDismiss: () -> Unit,
        onSave: (String, String) -> Unit,
        onDelete: () -> Unit,
    ) {
        // Keyed by uuid, so opening a different stored category starts the fields from its saved
        // name and colour instead of keeping what was typed for another.
        var name by remember(category.uuid) { mutableStateOf(category.name) }
        var color by remember(category.uuid) { mutableStateOf(category.color) }
        // Tapping outside the dialog and pressing Cancel both call onDismiss without saving. Save
        // stays disabled while the name is empty or only spaces.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(if (category.uuid.isEmpty()) "Add Category" else "Edit Category") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = name,
                        onValueChange = { name = it },
                        label = { Text("Category name") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth().testTag("categoryNameField"),
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // A chip is selected when its name equals the current colour string, so a
                        // colour outside the list shows no selected chip and is kept unless a chip
                        // is tapped.
                        colorNames.take(4).forEach { c -> FilterChip(selected = color == c, onClick = { color = c }, label = { Text(c) }) }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        colorNames.drop(4).forEach { c -> FilterChip(selected = color == c, onClick = { color = c }, label = { Text(c) }) }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { onSave(name, color) }, enabled = name.isNotBlank()) { Text("Save") }
            },
            dismissButton = {
                Row {
                    // Delete appears only for a category that already has a uuid, since a new one
                    // has nothing stored to remove.
                    if (category.uuid.isNotEmpty()) TextButton(onClick = onDelete) { Text("Delete") }
                    TextButton(onClick = onDismiss) { Text("Cancel") }
                }
            },
        )
    }
}
