/*
 * Renders the item screens' building blocks: card bodies overloaded on the payload type (category,
 * item or plain string), a lookup from stored colour names to Compose colours, and an object of
 * row, list and label composables. CategoryRow and ItemRow wrap the matching card body in a
 * clickable Card. ItemListScreen collects the view model's state flows, shows their messages in a
 * snackbar, and lists the items under a search field and two action buttons. A reset of all items
 * needs two steps: the toolbar icon raises a flag, and only the dialog that flag shows calls
 * resetAllItems.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.currency.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.testTag
import net.lorsavia.zw.wiiva.domain.model.toComposeColor
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Item

/**
 * Displays a colored circle followed by the category name.
 */
@Composable
private fun ItemCardContent(payload: Category, color: Color) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip comes before the background, so the fill is painted inside the circle; swapped,
        // the RectangleShape background would draw a full square.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(color, RectangleShape),
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = payload.name,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Displays item details: image or placeholder icon, name, optional SKU and optional price.
 */
@Composable
private fun ItemCardContent(payload: Item, color: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(48.dp),
            contentAlignment = Alignment.Center
        ) {
            // A null URL shows the photo icon tinted with the row's tag colour, and any non-null
            // URL is handed to Coil's AsyncImage to load.
            if (payload.imageUrl == null) {
                Icon(
                    imageVector = Icons.Filled.Photo,
                    contentDescription = "No Image",
                    modifier = Modifier.fillMaxSize(),
                    tint = color
                )
            } else {
                AsyncImage(
                    model = payload.imageUrl,
                    contentDescription = "Item Image",
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        // weight(1f) gives the name column all width left after the image and the price, which
        // keeps the price pinned to the right edge.
        Column(
            modifier = Modifier.Companion
                .weight(1f),
            horizontalAlignment = Alignment.Companion.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = payload.receiptLineName,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,

                )
            // A null, empty or whitespace-only SKU hides this line entirely.
            if (!payload.sku.isNullOrBlank()) {
                Text(
                    text = "SKU: ${payload.sku}",
                    style = MaterialTheme.typography.bodySmall,

                    )
            }
        }
        // Copying the property into a local lets the null check below smart-cast it, which a
        // property declared in another module does not allow.
        val defaultPrice = payload.defaultPrice
        if (defaultPrice != null) {
            // A null pricing type still leaves the separating space, so a price of 3 with no type
            // shows as "3 " with a trailing space.
            Text(
                text = "$defaultPrice ${payload.defaultPricingType ?: ""}",
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium,

            )
        }
    }
}

/**
 * Text label for a plain string.
 */
@Composable
private fun ItemCardContent(payload: String, color: Color) {
    // Simple text card
    Text(
        text = payload,
        style = MaterialTheme.typography.labelSmall,
        fontWeight = FontWeight.Bold,
        color = color,
        modifier = Modifier
            .padding(horizontal = 6.dp, vertical = 2.dp)

    )
}

/** The colours that an item or a category can be tagged with, by the names that are stored. */
private val tagColors: Map<String, Color> = mapOf(
    "GREY" to Color.Gray,
    "RED" to Color.Red,
    "PINK" to Color.Magenta,
    "ORANGE" to Color(0xFFFF9800),
    "GREEN" to Color.Green,
    "BLUE" to Color.Blue,
    "PURPLE" to Color(0xFF9C27B0),
)

/** A stored colour name (or #RRGGBB) as a colour; grey when it is unknown. */
fun tagColor(name: String?): Color = tagColors[name] ?: name.toComposeColor(Color.Gray)

/**
 * The item screens: the item list, its rows and the category rows, and the labels that the item
 * form's lowered content takes as slots. Java content classes call the composables with the
 * composer and the changed flags.
 */
object ItemScreensKt {
    const val FLAGS = 0

    // Held once and wrapped by composableSlot42 below, so every add-button slot draws the same
    // icon.
    private val addIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = "Add") }

    // Each label wraps a single Text in a ComposableLambda under a fixed integer key; every key in
    // this object differs from every other, and a new slot needs a key of its own.
    @JvmField val nameLabel = label(1873100001, "Name")
    @JvmField val skuLabel = label(1873100002, "SKU")
    @JvmField val textButtonLabel = label(1873100003, "OK")

    /** The barcode dialog's buttons: look the product up, skip it, use its details, cancel. */
    @JvmField val composableSlot11 = label(1873100011, "Look up")
    @JvmField val composableSlot12 = label(1873100012, "Skip")
    @JvmField val composableSlot14 = label(1873100014, "Use details")
    @JvmField val composableSlot15 = label(1873100015, "Cancel")

    /** The add button's content (the add-item button, the add buttons of the item screens). */
    @JvmField val composableSlot42 = composableLambdaInstance(1873100042, false, addIcon)
    // The same instance under a second name, so both fields share one lambda rather than two
    // copies.
    @JvmField val fabContent = composableSlot42

    // Builds a fresh lambda per call that captures text, so each field holds its own instance.
    private fun label(key: Int, text: String): ComposableLambda {
        val content: @Composable () -> Unit = { Text(text) }
        return composableLambdaInstance(key, false, content)
    }

    /** One category: its colour and its name; a tap hands it on. */
    @JvmStatic
    @Composable
    fun CategoryRow(category: Category, color: Long, onClick: () -> Unit) {
        // The test tag carries the category uuid, so tests can find one particular row.
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag("categoryRow_${category.uuid}"),
        ) {
            // The Long is reinterpreted bit for bit as Color's packed ULong value (the form
            // Color.value holds), so callers must pass that packed form rather than an ARGB
            // integer.
            ItemCardContent(category, Color(color.toULong()))
        }
    }

    /** One item: image or placeholder, name, SKU and price; a tap opens it. */
    @JvmStatic
    @Composable
    fun ItemRow(item: Item, onClick: () -> Unit) {
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag("itemRow_${item.uuid}"),
        ) {
            // Item rows turn the stored colour name into a colour through tagColor, unknown names
            // falling back to grey, whereas CategoryRow receives a ready colour value.
            ItemCardContent(item, tagColor(item.color))
        }
    }

    /**
     * The items list (nav_items_list): search, import, categories, reset, and the items; a tap on
     * an item or the add button calls [onItemClick] with its uuid, or null for a new item.
     */
    @JvmStatic
    @Composable
    fun ItemListScreen(
        viewModel: ItemsListViewModel,
        onNavigateBack: () -> Unit,
        onItemClick: (String?) -> Unit,
        onImportItems: () -> Unit,
        onEditCategories: () -> Unit,
    ) {
        val items by viewModel.items.collectAsState()
        val query by viewModel.searchQuery.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        // The two message flows stay as State objects rather than delegated values, because the
        // refresh jobs below are given the State itself.
        val errorMessage = viewModel.errorMessage.collectAsState()
        val successMessage = viewModel.successMessage.collectAsState()
        // remember keeps one host across recompositions, so a queued snackbar is not lost when the
        // screen redraws.
        val snackbarHostState = remember { SnackbarHostState() }
        // Held with remember and not rememberSaveable, so an open reset dialog closes if the
        // activity is recreated.
        var confirmReset by remember { mutableStateOf(false) }
        // Keyed on the message value: each new message cancels the running job and starts another,
        // with kind 0 for the error flow and 1 for the success flow.
        LaunchedEffect(errorMessage.value) { QueryRefreshJob(snackbarHostState, viewModel, errorMessage, 0).run() }
        LaunchedEffect(successMessage.value) { QueryRefreshJob(snackbarHostState, viewModel, successMessage, 1).run() }
        Scaffold(
            modifier = Modifier.testTag("itemsListScreen"),
            topBar = {
                TopAppBar(
                    title = { Text("Items") },
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                    },
                    actions = {
                        IconButton(onClick = { confirmReset = true }, modifier = Modifier.testTag("resetItemsButton")) {
                            // Tapping this only raises confirmReset; the deletion itself waits for
                            // the dialog's Reset button.
                            Icon(Icons.Filled.DeleteForever, "Reset Items")
                        }
                    },
                )
            },
            floatingActionButton = {
                FloatingActionButton(onClick = { onItemClick(null) }, modifier = Modifier.testTag("addItemFab")) {
                    // Null is the signal for a new item, as opposed to an existing item's uuid.
                    Icon(Icons.Filled.Add, "Add Item")
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
                // Edits go into textFlow while the shown value comes from searchQuery, so typed
                // text appears only after the view model passes it on to searchQuery.
                OutlinedTextField(
                    value = query,
                    onValueChange = { viewModel.textFlow.value = it },
                    label = { Text("Search items") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().testTag("searchField"),
                )
                // Both buttons carry weight(1f), so they split the row's width equally apart from
                // the 8 dp gap.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(vertical = 8.dp)) {
                    OutlinedButton(onClick = onImportItems, modifier = Modifier.weight(1f).testTag("importItemsButton")) {
                        Text("Import Items")
                    }
                    OutlinedButton(onClick = onEditCategories, modifier = Modifier.weight(1f).testTag("editCategoriesButton")) {
                        Text("Edit Categories")
                    }
                }
                // The bar sits above the list without hiding it, so the current items stay visible
                // while loading.
                if (isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keys are item uuids, so rows keep their identity when the list is filtered
                    // or reordered; two items with the same uuid would make LazyColumn throw.
                    items(items, key = { it.uuid }) { item -> ItemRow(item) { onItemClick(item.uuid) } }
                }
            }
        }
        // Placed outside the Scaffold and shown only while the flag is true; dismissing,
        // cancelling and confirming all clear the flag, and confirming clears it before starting
        // the reset.
        if (confirmReset) {
            AlertDialog(
                onDismissRequest = { confirmReset = false },
                title = { Text("Reset All Items") },
                text = { Text("This will permanently delete all items, categories, combos, and favourites. This action cannot be undone.") },
                confirmButton = {
                    TextButton(onClick = { confirmReset = false; viewModel.resetAllItems() }) { Text("Reset") }
                },
                dismissButton = { TextButton(onClick = { confirmReset = false }) { Text("Cancel") } },
            )
        }
    }
}
