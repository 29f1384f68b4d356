/*
 * Builds the add/edit item form with Compose, binding every input two ways to a MutableStateFlow
 * on ItemFormViewModel, so typing writes straight into the view model and view-model changes
 * redraw the field. ProductScreen loads a stored item once, goes back once saveSucceededFlow turns
 * true, and shows pending messages through showOnce, which clears each message after showing it. A
 * barcode lookup runs in two steps. Setting selectedOption opens the "Barcode" dialog, and a
 * non-null selectedCode opens the "Product found" dialog. Every button in both dialogs, and Save,
 * hands off to ProductFormActions with a fixed kind number.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.currency.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import net.lorsavia.zw.wiiva.domain.model.Category

/**
 * The item form (nav_item_form), which ItemFormContent2 shows: name, category, unit, price, cost,
 * SKU, barcode (typed or scanned, then looked up), tax and HS code on a fiscal device, and a colour
 * or an image (photo or picked). The product lookup's questions are ProductFormActions.
 */
object ProductFormComponents {
    /**
     * Seven colour names shown as chips in two rows, the first four and then the last three. The
     * chosen name is stored as it stands in colorInput.
     */
    private val colorNames = listOf("GREY", "RED", "PINK", "ORANGE", "GREEN", "BLUE", "PURPLE")

    /**
     * Renders the whole form for one item. An empty itemUuid means a new item: the title reads
     * "Add Item" and nothing is loaded. The four callbacks leave photo, image picking, scanning
     * and navigation to the caller; this screen only reads the results back from the view model
     * flows.
     */
    @JvmStatic
    @Composable
    fun ProductScreen(
        viewModel: ItemFormViewModel,
        itemUuid: String,
        onNavigateBack: () -> Unit,
        onTakePhoto: () -> Unit,
        onPickImage: () -> Unit,
        onScanBarcode: () -> Unit,
    ) {
        // Each flow is collected here so the screen recomposes when it changes. Everything below
        // reads these snapshots rather than the flows.
        val categories by viewModel.categories.collectAsState()
        val taxEnabled by viewModel.taxEnabledFlow.collectAsState()
        val saving by viewModel.savingFlow.collectAsState()
        val loading by viewModel.loadingFlow.collectAsState()
        val saved by viewModel.saveSucceededFlow.collectAsState()
        val imageMode by viewModel.imageMode.collectAsState()
        val imageUri by viewModel.imageUri.collectAsState()
        // scannedCode comes from selectedOption and product from selectedCode. The names differ,
        // so match on the flow, not the local.
        val scannedCode by viewModel.selectedOption.collectAsState()
        val product by viewModel.selectedCode.collectAsState()
        // These two are kept as State objects, not delegates, because their current value is used
        // as a LaunchedEffect key below.
        val errorMessage = viewModel.pendingMessage.collectAsState()
        val notice = viewModel.pendingNotice.collectAsState()
        // The host is remembered, so both message effects show their snackbars on the same host
        // across recompositions.
        val snackbarHostState = remember { SnackbarHostState() }
        // A stored item is loaded once into the form (ItemLoadCoroutine 1), not again over its edits when the screen is recreated.
        LaunchedEffect(itemUuid) { if (itemUuid.isNotEmpty() && viewModel.currentItem.value == null) ItemLoadCoroutine(viewModel, itemUuid, null, 1).invoke(this) }
        // The effect reruns only when saved changes, so reaching true navigates back once. A false
        // value does nothing.
        LaunchedEffect(saved) { if (saved) onNavigateBack() }
        // When the message changes, the effect restarts and showOnce shows it, then blanks the
        // flow. The blanking changes the key again, but an empty value shows nothing. A newer
        // message that arrives while a snackbar is up restarts the effect with the new text.
        LaunchedEffect(errorMessage.value) { showOnce(snackbarHostState, viewModel.pendingMessage) }
        LaunchedEffect(notice.value) { showOnce(snackbarHostState, viewModel.pendingNotice) }
        Scaffold(
            modifier = Modifier.testTag("itemFormScreen"),
            topBar = {
                TopAppBar(
                    title = { Text(if (itemUuid.isEmpty()) "Add Item" else "Edit Item") },
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                    },
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The bar appears for either flag. For example, loading=false and saving=true
                // still shows it.
                if (loading || saving) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                Field(viewModel.nameInput, "Name", "nameField")
                // The menu's open flag lives only in this composition, not in the view model, so
                // it resets when the screen is recreated.
                val categoryId by viewModel.categoryId.collectAsState()
                var expanded by remember { mutableStateOf(false) }
                // A null categoryId is passed as "", which matches no category uuid, so the field
                // shows blank until one is picked.
                categoryDropdown(
                    categories, categoryId ?: "", { viewModel.categoryId.value = it }, expanded, { expanded = it },
                    Modifier.fillMaxWidth().testTag("categoryDropdown"),
                )
                Choice(viewModel.unitType, listOf("Each", "Weight"))
                // The decimal keyboard is only an input hint. The price stays a free string in
                // priceInput, and this screen does no parsing.
                Field(viewModel.priceInput, "Price", "priceField", KeyboardType.Decimal)
                Field(viewModel.costInput, "Cost", "costField", KeyboardType.Decimal)
                Field(viewModel.skuInput, "SKU", "skuField")
                Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                    // The weight lets the text field take the row's leftover width, so the Scan
                    // button keeps its natural size.
                    Column(modifier = Modifier.weight(1f)) { Field(viewModel.barcodeInput, "Barcode", "barcodeField") }
                    TextButton(onClick = onScanBarcode, modifier = Modifier.testTag("scanBarcodeButton")) { Text("Scan") }
                }
                // The typed barcode is read here so the look-up button can be enabled only for
                // non-blank text. For example, "  " keeps it disabled.
                val barcode by viewModel.barcodeInput.collectAsState()
                // Copying the barcode into selectedOption is what opens the "Barcode" dialog
                // further down. Scanning is expected to fill the same flow.
                TextButton(
                    onClick = { viewModel.selectedOption.value = barcode },
                    enabled = barcode.isNotBlank(),
                    modifier = Modifier.testTag("lookUpBarcodeButton"),
                ) { Text("Look up barcode") }
                // When tax is off, these fields are hidden but not cleared. Any values already in
                // taxCodeInput and hsCodeInput remain in the view model.
                if (taxEnabled) {
                    Field(viewModel.taxCodeInput, "Tax code", "taxCodeField")
                    Field(viewModel.hsCodeInput, "HS code", "hsCodeField")
                }
                // imageMode is a plain string. Only the exact value "Color" shows the colour
                // chips; "Image" or any other value shows the image branch.
                Choice(viewModel.imageMode, listOf("Color", "Image"))
                if (imageMode == "Color") {
                    // Both rows write to the same colorInput, so picking in one row deselects the
                    // chip in the other. For example, "GREEN" sits in the second row.
                    Choice(viewModel.colorInput, colorNames.take(4))
                    Choice(viewModel.colorInput, colorNames.drop(4))
                } else {
                    // Shows the chosen image's URI as text, or "No image" while imageUri is null.
                    Text(imageUri?.let(Uri::toString) ?: "No image")
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(onClick = onTakePhoto, modifier = Modifier.testTag("takePhotoButton")) { Text("Take photo") }
                        OutlinedButton(onClick = onPickImage, modifier = Modifier.testTag("pickImageButton")) { Text("Pick image") }
                    }
                }
                // Save runs ProductFormActions kind 5. It is disabled while savingFlow is true, so
                // a second tap cannot start another save while one is running.
                Button(
                    onClick = { ProductFormActions(viewModel, 5).invoke() },
                    enabled = !saving,
                    modifier = Modifier.fillMaxWidth().testTag("saveItemButton"),
                ) { Text("Save") }
            }
        }
        // A local copy is needed because scannedCode is a delegated property and cannot be
        // smart-cast to non-null.
        val code = scannedCode
        if (code != null) {
            // Dismissing the dialog and tapping Skip both run kind 4. Look up runs kind 1. The
            // dialog stays open as long as selectedOption is non-null.
            AlertDialog(
                onDismissRequest = { ProductFormActions(viewModel, 4).invoke() },
                title = { Text("Barcode $code") },
                text = { Text("Look the product up to fill in its details?") },
                confirmButton = { TextButton(onClick = { ProductFormActions(viewModel, 1).invoke() }) { Text("Look up") } },
                dismissButton = { TextButton(onClick = { ProductFormActions(viewModel, 4).invoke() }) { Text("Skip") } },
            )
        }
        // Copied to a local for the same smart-cast reason. This dialog shows for as long as
        // selectedCode holds a product.
        val found = product
        if (found != null) {
            // Dismiss and Cancel both run kind 3, and "Use details" runs kind 2. The body text
            // falls back from productName to code, then to "" when both are null.
            AlertDialog(
                onDismissRequest = { ProductFormActions(viewModel, 3).invoke() },
                title = { Text("Product found") },
                text = { Text(found.productName ?: found.code ?: "") },
                confirmButton = { TextButton(onClick = { ProductFormActions(viewModel, 2).invoke() }) { Text("Use details") } },
                dismissButton = { TextButton(onClick = { ProductFormActions(viewModel, 3).invoke() }) { Text("Cancel") } },
            )
        }
    }

    /** The category picker: the organisation's categories by name, chosen by uuid. */
    @JvmStatic
    @Composable
    fun categoryDropdown(
        categories: List<*>,
        selectedCategory: String,
        onCategorySelected: (String) -> Unit,
        expanded: Boolean,
        onExpandedChange: (Boolean) -> Unit,
        modifier: Modifier,
    ) {
        // The list arrives untyped. Any element that is not a Category is dropped and never shown
        // or selectable.
        val list = categories.filterIsInstance<Category>()
        // The field shows the name of the category whose uuid matches. No match, including "",
        // gives an empty field.
        val selectedName = list.firstOrNull { it.uuid == selectedCategory }?.name ?: ""
        ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = onExpandedChange, modifier = modifier) {
            // The field is read-only and ignores typed input, so the only way to change the value
            // is picking a menu item. The menuAnchor ties the menu's position to this field.
            OutlinedTextField(
                value = selectedName,
                onValueChange = {},
                readOnly = true,
                label = { Text("Category") },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
                modifier = Modifier.fillMaxWidth().menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable),
            )
            // The menu is opened and closed only through the caller's expanded flag. Tapping
            // outside asks the caller to close it.
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
                // A pick reports the category's uuid, not its name, then closes the menu through
                // the same callback.
                list.forEach { category ->
                    DropdownMenuItem(
                        text = { Text(category.name) },
                        onClick = { onCategorySelected(category.uuid); onExpandedChange(false) },
                    )
                }
            }
        }
    }

    /**
     * Binds one single-line text field to a string flow. Each keystroke replaces the flow's value,
     * and the tag lets UI tests find the field.
     */
    @Composable
    private fun Field(state: MutableStateFlow<String>, label: String, tag: String, keyboard: KeyboardType = KeyboardType.Text) {
        val value by state.collectAsState()
        OutlinedTextField(
            value = value,
            onValueChange = { state.value = it },
            label = { Text(label) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboard),
            modifier = Modifier.fillMaxWidth().testTag(tag),
        )
    }

    /**
     * Shows one chip per option. A chip is selected only when the flow's value equals its text
     * exactly, so a value outside the options selects none.
     */
    @Composable
    private fun Choice(state: MutableStateFlow<String>, options: List<String>) {
        val value by state.collectAsState()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options.forEach { option ->
                FilterChip(selected = value == option, onClick = { state.value = option }, label = { Text(option) })
            }
        }
    }

    /**
     * An empty string means nothing is pending. showSnackbar suspends until the snackbar goes
     * away, and only then is the flow blanked. The message therefore stays set while it is on
     * screen.
     */
    private suspend fun showOnce(host: SnackbarHostState, message: MutableStateFlow<String>) {
        if (message.value.isNotEmpty()) {
            host.showSnackbar(message.value)
            message.value = ""
        }
    }
}
