/*
 * Draws the receipt screen from ReceiptViewModel state and sends every edit back to it. Each
 * composable reads the view model's flows (isSubmitting, taxRateOptionsFlow, hsCodesFlow,
 * uiStateFlow) through collectAsState and recomposes when they change. Changes go out either as
 * calls such as addLine, removePayment and setBuyer, or as callbacks that hand a changed copy of
 * the receipt to the caller. The three add-screen flags belong to the caller, which passes each
 * one in with a setter; the top bar and the receipt card only flip them. A FISCALISED receipt
 * switches every edit control off or hides it.
 */
package app.receipt.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.receipt.common.ReceiptStatusBadge
import app.receipt.common.SubmitOptionsDialog
import app.receipt4.ReceiptLineUpdater
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerAddress
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerContacts
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import net.lorsavia.zw.wiiva.domain.model.prinezo.taxIdFor
import net.lorsavia.zw.wiiva.domain.model.priceFor

/*
 * The parts of the receipt screen that showReceiptScaffold and showReceiptScreen (ReceiptScreens)
 * compose: the top bar, the content for each ReceiptState, the receipt card and its add-line,
 * add-payment and add-buyer screens, the line editor and the HS code search dialog.
 */

/**
 * The top bar. The back arrow closes the open add screen, or leaves the receipt when none is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReceiptTopBar(
    navController: NavHostController,
    showAddLineItemScreen: Boolean,
    onShowAddLineItemScreenChange: (Boolean) -> Unit,
    showAddPaymentScreen: Boolean,
    onShowAddPaymentScreenChange: (Boolean) -> Unit,
    showAddBuyerScreen: Boolean,
    onShowAddBuyerScreenChange: (Boolean) -> Unit
) {
    // When several flags are set, the title follows the order line item, then payment, then buyer;
    // the back button checks the same order, so it always closes the screen whose title is
    // showing.
    val title = when {
        showAddLineItemScreen -> "Add Line Item"
        showAddPaymentScreen -> "Add Payment"
        showAddBuyerScreen -> "Buyer"
        else -> "Invoice"
    }
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(
                onClick = {
                    when {
                        // Each tap clears only one flag. If two flags were set, a second tap
                        // closes the next screen, and only a tap with none set navigates up.
                        showAddLineItemScreen -> onShowAddLineItemScreenChange(false)
                        showAddPaymentScreen -> onShowAddPaymentScreenChange(false)
                        showAddBuyerScreen -> onShowAddBuyerScreenChange(false)
                        else -> navController.navigateUp()
                    }
                },
                modifier = Modifier.testTag("receiptBackButton")
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            titleContentColor = MaterialTheme.colorScheme.onPrimary,
            navigationIconContentColor = MaterialTheme.colorScheme.onPrimary
        )
    )
}

/**
 * The scaffold's content for the current [uiState]: a spinner while loading, the error with a
 * retry, the submit result, the receipt being edited, the start of a new receipt, or the submit
 * dialog. [enabled] is set when the screen was opened for a new invoice; the view model then starts
 * the receipt by itself, so the start button is not shown.
 */
@Composable
fun ReceiptScaffoldContent(
    padding: PaddingValues,
    navController: NavHostController,
    scaffoldState: u6.v_2?,
    viewModel: ReceiptViewModel,
    enabled: Boolean,
    uiState: ReceiptState,
    hsCodeRequired: Boolean,
    currencies: List<String>,
    showAddLineItemScreen: Boolean,
    onShowAddLineItemScreenChange: (Boolean) -> Unit,
    showAddPaymentScreen: Boolean,
    onShowAddPaymentScreenChange: (Boolean) -> Unit,
    showAddBuyerScreen: Boolean,
    onShowAddBuyerScreenChange: (Boolean) -> Unit,
    lineKeys: List<Int>?,
    showQrCode: Boolean,
    lineItemEnabled: Boolean
) {
    // Collected apart from uiState so that the progress overlay at the end of the Box can appear
    // on top of whichever state is being shown.
    val isSubmitting by viewModel.isSubmitting.collectAsState()
    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        // The Editing branch passes the three add-screen flags as isSaving, isHeaderExpanded and
        // isNotesExpanded. Any state not matched here draws nothing apart from a possible submit
        // overlay.
        when (uiState) {
            is ReceiptIdleState -> {
                // ReceiptIdleState shows only a centred spinner, without text or actions.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            is ReceiptError -> {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The message is shown exactly as the state carries it.
                    Text(
                        uiState.message,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.testTag("receiptError")
                    )
                    // Retry is only offered while nothing is being saved
                    if (!isSubmitting) {
                        Spacer(Modifier.padding(8.dp))
                        // Retry hands control back to the view model, which chooses the state that
                        // follows.
                        Button(onClick = { viewModel.retry() }) { Text("Retry") }
                    }
                }
            }
            is SubmitSuccessState -> showSubmitResult(response = uiState.response, viewModel = viewModel)
            is Editing -> showReceiptScreen(
                receipt = uiState.receipt,
                navController = navController,
                scaffoldState = scaffoldState,
                viewModel = viewModel,
                onReceiptUpdated = { viewModel.updateReceipt(it) },
                onSubmit = { viewModel.submitReceipt(it, scaffoldState) },
                saveDraft = { viewModel.saveDraft(it) },
                currencies = currencies,
                isSaving = showAddLineItemScreen,
                onShowAddLineItemScreenChange = onShowAddLineItemScreenChange,
                isHeaderExpanded = showAddPaymentScreen,
                onShowAddPaymentScreenChange = onShowAddPaymentScreenChange,
                isNotesExpanded = showAddBuyerScreen,
                onShowAddBuyerScreenChange = onShowAddBuyerScreenChange,
                showQrCode = showQrCode,
                lineKeys = lineKeys,
                lineItemEnabled = lineItemEnabled
            )
            is ReceiptLoadedState -> {
                // When enabled is true the view model starts the receipt on its own, so the loaded
                // state shows nothing here until it moves to Editing.
                if (!enabled) {
                    showActionButton(onClick = { viewModel.startNewReceipt() })
                }
            }
            is ShowSubmitDialogState -> {
                // With an empty onDismiss the back key and outside taps do nothing; the dialog
                // closes only when handleSubmitChoice, given the scaffold state, moves uiState on.
                SubmitOptionsDialog(
                    onDismiss = {},
                    onChoice = { viewModel.handleSubmitChoice(it, scaffoldState) }
                )
            }
            else -> {}
        }
        // Drawn last in the Box, so it sits above the state content; it shows even over the idle
        // spinner.
        if (isSubmitting) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center).testTag("receiptProgress"))
        }
    }
}

/**
 * The receipt card: number, status and date, currency and VAT mode, the lines (those without a
 * required HS code marked), taxes and total, payments, buyer, and the save and submit actions.
 */
@Composable
fun ReceiptScreenContent(
    receipt: Receipt,
    currencies: List<String>,
    onReceiptUpdated: (Receipt) -> Unit,
    hsCodeRequired: Boolean,
    viewModel: ReceiptViewModel,
    missingHsCodeLines: List<Int>,
    onShowAddLineItemScreenChange: (Boolean) -> Unit,
    onShowAddPaymentScreenChange: (Boolean) -> Unit,
    onShowAddBuyerScreenChange: (Boolean) -> Unit,
    saveDraft: (Receipt) -> Unit,
    hasMissingHsCodes: Boolean,
    onSubmit: (Receipt) -> Unit,
    scaffoldState: u6.v_2?,
    showQrCode: Boolean
) {
    // The device's tax rates, converted further down into the options of the line editor.
    val taxes by viewModel.taxRateOptionsFlow.collectAsState()
    // While true, Save draft and Submit are both disabled.
    val isSubmitting by viewModel.isSubmitting.collectAsState()
    // A fiscalised receipt is final; it is shown but not changed.
    val editable = receipt.status != ReceiptStatus.FISCALISED
    // Holds the index of the line open in the editor, or null when none is open. The line itself
    // is read again from receipt.receiptLines on every recomposition, so the editor shows the
    // current values.
    var editingLine by remember { mutableStateOf<Int?>(null) }
    var currencyMenu by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .testTag("receiptScreen"),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The invoice number takes all width the badge leaves free, which keeps the badge at the
        // right end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                receipt.invoiceNo,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f).testTag("invoiceNumber")
            )
            ReceiptStatusBadge(receipt.status)
        }
        // Shown as day/month/year with a 24-hour time, formatted in the device locale.
        Text(
            SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(receipt.receiptDate),
            style = MaterialTheme.typography.bodySmall
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Currency", modifier = Modifier.weight(1f))
            Box {
                // Disabled for a fiscalised receipt or an empty currency list, so the menu cannot
                // open with nothing to choose.
                OutlinedButton(
                    onClick = { currencyMenu = true },
                    enabled = editable && currencies.isNotEmpty(),
                    modifier = Modifier.testTag("currencyButton")
                ) { Text(receipt.receiptCurrency) }
                DropdownMenu(expanded = currencyMenu, onDismissRequest = { currencyMenu = false }) {
                    // Picking a code copies the receipt with only receiptCurrency changed and
                    // closes the menu; no amount is converted or recalculated here.
                    currencies.forEach { code ->
                        DropdownMenuItem(
                            text = { Text(code) },
                            onClick = {
                                currencyMenu = false
                                onReceiptUpdated(receipt.copy(receiptCurrency = code))
                            }
                        )
                    }
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Prices include VAT", modifier = Modifier.weight(1f))
            // Sets receiptLinesTaxInclusive and vatInclusionMethod in the same copy so that the
            // two always agree; line and tax amounts are left as they are.
            Switch(
                checked = receipt.receiptLinesTaxInclusive,
                onCheckedChange = { inclusive ->
                    onReceiptUpdated(
                        receipt.copy(
                            receiptLinesTaxInclusive = inclusive,
                            vatInclusionMethod = if (inclusive) {
                                net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod.INCLUSIVE
                            } else {
                                net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod.EXCLUSIVE
                            }
                        )
                    )
                },
                enabled = editable,
                modifier = Modifier.testTag("vatInclusiveSwitch")
            )
        }
        HorizontalDivider()

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Items", style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            // Only flips the caller's flag; which screen appears for it is up to the caller.
            TextButton(
                onClick = { onShowAddLineItemScreenChange(true) },
                enabled = editable,
                modifier = Modifier.testTag("addLineButton")
            ) { Text("Add line") }
        }
        // Depends on the same hasMissingHsCodes flag that disables Submit below, so the warning is
        // visible whenever Submit is blocked for that reason.
        if (hasMissingHsCodes) {
            Text(
                "HS codes are required on every line for a VAT taxpayer.",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Each card gets enabled = whether its index is in missingHsCodeLines and extra =
        // hsCodeRequired. On a fiscalised receipt the tap and delete handlers are null, and a
        // deletion goes to the view model by index.
        receipt.receiptLines.forEachIndexed { index, line ->
            showLineItemCard(
                line = line,
                enabled = index in missingHsCodeLines,
                onClick = if (editable) ({ editingLine = index }) else null,
                onDelete = if (editable) ({ viewModel.removeLine(index) }) else null,
                extra = hsCodeRequired
            )
        }
        // getOrNull keeps the editor away once the index no longer exists, for example after that
        // line was removed, though editingLine itself stays set.
        editingLine?.let { index ->
            val line = receipt.receiptLines.getOrNull(index)
            if (line != null) {
                // Save goes through ReceiptLineUpdater for the same index and then closes the
                // editor. The tax options come with zero amounts because only their code, percent
                // and id are needed to choose one. A search returns just the hscode strings of the
                // repository's matches.
                showLineItemEditor(
                    line = line,
                    onDismiss = { editingLine = null },
                    onSave = { updated ->
                        ReceiptLineUpdater(viewModel, index).invoke(updated)
                        editingLine = null
                    },
                    availableTaxes = taxes.map { it.toReceiptTax() },
                    receiptStatus = receipt.status,
                    editable = editable,
                    onSearch = { query -> viewModel.hsCodeRepository.search(query).map { it.hscode } }
                )
            }
        }
        HorizontalDivider()

        // The tax rows come from receipt.receiptTaxes as stored; nothing is recomputed here.
        receipt.receiptTaxes.forEach { showTaxRow(it) }
        Row {
            Text("Total", fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // The total is written as the currency code followed by the amount to two decimals,
            // for example USD 12.50.
            Text(
                "${receipt.receiptCurrency} ${"%.2f".format(receipt.receiptTotal)}",
                fontWeight = FontWeight.Bold,
                modifier = Modifier.testTag("receiptTotal")
            )
        }
        HorizontalDivider()

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Payments", style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            TextButton(
                onClick = { onShowAddPaymentScreenChange(true) },
                enabled = editable,
                modifier = Modifier.testTag("addPaymentButton")
            ) { Text("Add payment") }
        }
        // Payments are removed by list index; on a fiscalised receipt the remove control is passed
        // as disabled.
        receipt.receiptPayments.forEachIndexed { index, payment ->
            showPaymentItem(payment, onRemove = { viewModel.removePayment(index) }, removable = editable)
        }
        HorizontalDivider()

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Buyer", style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            TextButton(
                onClick = { onShowAddBuyerScreenChange(true) },
                enabled = editable,
                modifier = Modifier.testTag("addBuyerButton")
            ) { Text(if (receipt.buyerData == null) "Add buyer" else "Edit buyer") }
        }
        // Remove buyer sets the buyer to null through the view model and is offered only while the
        // receipt can still be edited.
        receipt.buyerData?.let { buyer ->
            showBuyer(buyer)
            if (editable) {
                TextButton(onClick = { viewModel.setBuyer(null) }) { Text("Remove buyer") }
            }
        }

        // The authority's verification data of a fiscalised receipt
        val serverSignature = receipt.receiptServerSignature
        // All three conditions are needed: the caller asked for it, the receipt is fiscalised and
        // a server signature exists. Within that, the hash line appears only when the hash is not
        // null.
        if (showQrCode && receipt.status == ReceiptStatus.FISCALISED && serverSignature != null) {
            HorizontalDivider()
            Text("Verification", style = MaterialTheme.typography.titleMedium)
            serverSignature.hash?.let { Text(it, style = MaterialTheme.typography.bodySmall, modifier = Modifier.testTag("verificationHash")) }
        }

        // The action row is missing entirely on a fiscalised receipt, not merely disabled.
        if (editable) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A draft can be saved even with missing HS codes; only a running submit blocks
                // it.
                OutlinedButton(
                    onClick = { saveDraft(receipt) },
                    enabled = !isSubmitting,
                    modifier = Modifier.weight(1f).testTag("saveDraftButton")
                ) { Text("Save draft") }
                // Submit also needs every required HS code to be present, which is the case the
                // warning above describes.
                Button(
                    onClick = { onSubmit(receipt) },
                    enabled = !isSubmitting && !hasMissingHsCodes,
                    modifier = Modifier.weight(1f).testTag("submitButton")
                ) { Text("Submit") }
            }
        }
    }
}

/**
 * Adds a line: picked from the catalogue's items when [lineItemEnabled], or typed in (name, HS
 * code, price, quantity), with one of the device's tax rates (those whose ids are in [lineKeys]).
 */
@Composable
fun AddLineItemScreen(
    viewModel: ReceiptViewModel,
    onShowAddLineItemScreenChange: (Boolean) -> Unit,
    lineKeys: List<Int>?,
    lineItemEnabled: Boolean,
    hsCodeRequired: Boolean
) {
    // The full list of tax rates, narrowed by lineKeys just below.
    val allTaxes by viewModel.taxRateOptionsFlow.collectAsState()
    // The catalogue items offered in the picker come from hsCodesFlow.
    val items by viewModel.hsCodesFlow.collectAsState()
    // Null lineKeys keep every rate, while an empty list keeps none, which shows the no-rates
    // message and blocks Add. With lineKeys [1, 3] and rates 1, 2 and 3, rates 1 and 3 remain.
    val taxes = if (lineKeys == null) allTaxes else allTaxes.filter { it.taxID in lineKeys }
    var name by remember { mutableStateOf("") }
    var hsCode by remember { mutableStateOf("") }
    var price by remember { mutableStateOf("") }
    // The quantity starts at 1.0, so a typed-in line needs only a name, price and tax before Add
    // can work.
    var quantity by remember { mutableStateOf("1.0") }
    // Null means no tax is chosen yet, which keeps Add disabled.
    var taxId by remember { mutableStateOf<Int?>(null) }
    var search by remember { mutableStateOf("") }
    var integrationProductId by remember { mutableStateOf<String?>(null) }
    // The currency is read only while the receipt is in Editing; otherwise it is null and item
    // prices fall back to the default and then the line price.
    val currency = (viewModel.uiStateFlow.collectAsState().value as? Editing)?.receipt?.receiptCurrency

    // Found by id among the narrowed rates, so an id picked from an item that is not among them
    // yields null.
    val selectedTax = taxes.firstOrNull { it.taxID == taxId }
    // Checked only when HS codes are required, and the selected tax's percent is passed along to
    // the check.
    val hsCodeValid = !hsCodeRequired || hsCode.isValidHsCode(selectedTax?.taxPercent)
    val priceValue = price.toBigDecimalOrNull()
    val quantityValue = quantity.toBigDecimalOrNull()
    // The price only has to parse, but the quantity must be above zero, so 0 or -1 keeps Add
    // disabled.
    val canAdd = name.isNotBlank() && selectedTax != null && priceValue != null &&
        quantityValue != null && quantityValue.signum() > 0 && hsCodeValid

    Scaffold(
        modifier = Modifier.fillMaxSize().testTag("addLineItemScreen"),
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedButton(
                    onClick = { onShowAddLineItemScreenChange(false) },
                    modifier = Modifier.weight(1f)
                ) { Text("Cancel") }
                // The two !! rely on canAdd, which needs both values to have parsed before the
                // button is enabled. The line is added first and the screen is closed after.
                Button(
                    onClick = {
                        val tax = selectedTax ?: return@Button
                        viewModel.addLine(
                            newLine(name, hsCode, priceValue!!, quantityValue!!, tax, integrationProductId)
                        )
                        onShowAddLineItemScreenChange(false)
                    },
                    enabled = canAdd,
                    modifier = Modifier.weight(1f).testTag("addLineConfirm")
                ) { Text("Add") }
            }
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The picker appears only when lineItemEnabled is set and there is at least one item.
            if (lineItemEnabled && items.isNotEmpty()) {
                OutlinedTextField(
                    value = search,
                    onValueChange = { search = it },
                    label = { Text("Search items") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().testTag("itemSearchField")
                )
                // Items matching the search text by name, SKU or barcode
                val matches = if (search.isBlank()) items else items.filter { item ->
                    item.receiptLineName.contains(search, true) ||
                        item.sku?.contains(search, true) == true ||
                        item.barcode?.contains(search, true) == true
                }
                // The list is capped at 240 dp of height and scrolls inside itself.
                Column(modifier = Modifier.heightIn(max = 240.dp).verticalScroll(rememberScrollState())) {
                    // At most the first 50 matches are drawn, which bounds the work of each
                    // recomposition.
                    matches.take(50).forEach { item ->
                        // As the POS sells it: the item's retail price entry of the invoice's currency, in effect now, else its default price, then its receipt line price
                        val itemPrice = currency?.let { item.priceFor(it) } ?: item.defaultPrice ?: item.receiptLinePrice
                        // The price is shown to two decimals only when one of the fallbacks
                        // produced a value.
                        Text(
                            text = item.receiptLineName + (itemPrice?.let { "  ${"%.2f".format(it)}" } ?: ""),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // A tap overwrites the name, HS code, price and tax but leaves
                                    // quantity unchanged. An item with no HS code clears the
                                    // field, and integrationProductId is set back to null, so
                                    // lines from this screen carry no integration product id.
                                    name = item.receiptLineName
                                    hsCode = item.receiptLineHSCode ?: ""
                                    // toPlainString keeps the field free of exponent notation, so
                                    // 1E+1 becomes "10"; an unknown price leaves the field empty.
                                    price = itemPrice?.toPlainString() ?: ""
                                    // The tax that the POS sells the item at (taxIdFor): its id, else its tax code's rate; an id not listed here selects none
                                    taxId = taxes.taxIdFor(item)
                                    integrationProductId = null
                                }
                                .padding(vertical = 8.dp)
                        )
                    }
                }
                HorizontalDivider()
            }
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                label = { Text("Item name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("lineNameField")
            )
            // The field turns red only once something has been typed; an empty required code keeps
            // Add disabled without the error colour.
            OutlinedTextField(
                value = hsCode,
                onValueChange = { hsCode = it },
                label = { Text(if (hsCodeRequired) "HS code (required)" else "HS code") },
                isError = !hsCodeValid && hsCode.isNotEmpty(),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth().testTag("lineHsCodeField")
            )
            // The decimal keyboard does not stop other text; an entry that does not parse becomes
            // null and disables Add.
            OutlinedTextField(
                value = price,
                onValueChange = { price = it },
                label = { Text("Unit price") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth().testTag("linePriceField")
            )
            // Parsed the same way as the price, and additionally checked to be above zero.
            OutlinedTextField(
                value = quantity,
                onValueChange = { quantity = it },
                label = { Text("Quantity") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth().testTag("lineQuantityField")
            )
            Text("Tax", style = MaterialTheme.typography.titleSmall)
            // Shown when the device has no rates or lineKeys filters all of them out.
            if (taxes.isEmpty()) {
                Text("No tax rates loaded", color = MaterialTheme.colorScheme.error)
            }
            taxes.forEach { tax ->
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                    // Selection is by tax id, so the radio stays in step with a tax chosen by
                    // tapping an item.
                    RadioButton(selected = tax.taxID == taxId, onClick = { taxId = tax.taxID })
                    // The rate's name, plus its percent in brackets when it has one.
                    Text(tax.label())
                }
            }
        }
    }
}

/**
 * Adds a payment to the receipt: the add-payment card of showAddPaymentDialog ([showPaymentItem]),
 * Cash preselected and the amount seeded once with what is still due (the total less the payments
 * so far).
 */
@Composable
fun AddPaymentScreen(
    receipt: Receipt,
    viewModel: ReceiptViewModel,
    onShowAddPaymentScreenChange: (Boolean) -> Unit
) {
    // Sums the amounts of all payments already on the receipt.
    val paid = receipt.receiptPayments.fold(BigDecimal.ZERO) { acc, p -> acc.add(p.paymentAmount) }
    // Turns negative when the payments exceed the total: a total of 50 with 20 paid gives 30.0.
    val remaining = receipt.receiptTotal.subtract(paid).toDouble()
    val selection = remember { mutableStateOf("Cash") }
    // remember has no key, so later payments do not reseed the amount while the screen stays open;
    // Double.toString gives text such as "30.0".
    val amount = remember { mutableStateOf(remaining.toString()) }
    // The method codes come from PaymentMethod.DEFAULT_ENABLED; a confirmed payment is handed to
    // the view model and then the screen closes.
    showPaymentItem(
        total = receipt.receiptTotal.toDouble(),
        remaining = remaining,
        codes = PaymentMethod.DEFAULT_ENABLED.map { it.code },
        selection = selection,
        amount = amount,
        onDismiss = { onShowAddPaymentScreenChange(false) },
        onAddPayment = { method, value ->
            viewModel.addPayment(method, value)
            onShowAddPaymentScreenChange(false)
        }
    )
}

/**
 * The buyer's details, seeded from the receipt's buyer. Save needs a name.
 */
@Composable
fun AddBuyerScreen(
    viewModel: ReceiptViewModel,
    onShowAddBuyerScreenChange: (Boolean) -> Unit,
    receipt: Receipt
) {
    // Read again on each composition; the field states below are keyed on it.
    val existing = receipt.buyerData
    // remember(existing) resets every field when the receipt's buyer changes, which drops anything
    // typed but not saved.
    var name by remember(existing) { mutableStateOf(existing?.buyerRegisterName ?: "") }
    var tradeName by remember(existing) { mutableStateOf(existing?.buyerTradeName ?: "") }
    var tin by remember(existing) { mutableStateOf(existing?.buyerTIN ?: "") }
    var vat by remember(existing) { mutableStateOf(existing?.vatNumber ?: "") }
    var phone by remember(existing) { mutableStateOf(existing?.buyerContacts?.phoneNo ?: "") }
    var email by remember(existing) { mutableStateOf(existing?.buyerContacts?.email ?: "") }
    var province by remember(existing) { mutableStateOf(existing?.buyerAddress?.province ?: "") }
    var city by remember(existing) { mutableStateOf(existing?.buyerAddress?.city ?: "") }
    var street by remember(existing) { mutableStateOf(existing?.buyerAddress?.street ?: "") }
    var houseNo by remember(existing) { mutableStateOf(existing?.buyerAddress?.houseNo ?: "") }
    var district by remember(existing) { mutableStateOf(existing?.buyerAddress?.district ?: "") }

    Scaffold(
        modifier = Modifier.fillMaxSize().testTag("addBuyerScreen"),
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedButton(
                    onClick = { onShowAddBuyerScreenChange(false) },
                    modifier = Modifier.weight(1f)
                ) { Text("Cancel") }
                // Blank fields become null and only the register name is trimmed. The contacts
                // become null when phone and email are both blank, and the address becomes null
                // when all five of its parts are blank.
                Button(
                    onClick = {
                        val address = BuyerAddress(
                            province.ifBlank { null }, city.ifBlank { null }, street.ifBlank { null },
                            houseNo.ifBlank { null }, district.ifBlank { null }
                        )
                        val contacts = BuyerContacts(phone.ifBlank { null }, email.ifBlank { null })
                        viewModel.setBuyer(
                            Buyer(
                                buyerRegisterName = name.trim(),
                                buyerTradeName = tradeName.ifBlank { null },
                                vatNumber = vat.ifBlank { null },
                                buyerTIN = tin.ifBlank { null },
                                buyerContacts = if (contacts.phoneNo == null && contacts.email == null) null else contacts,
                                buyerAddress = if (listOf(address.province, address.city, address.street, address.houseNo, address.district).all { it == null }) null else address
                            )
                        )
                        onShowAddBuyerScreenChange(false)
                    },
                    enabled = name.isNotBlank(),
                    modifier = Modifier.weight(1f).testTag("saveBuyerButton")
                ) { Text("Save") }
            }
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each field writes straight into its own state, and Save reads them all at once.
            buyerField("Name", name, "buyerNameField") { name = it }
            buyerField("Trade name", tradeName, "buyerTradeNameField") { tradeName = it }
            buyerField("TIN", tin, "buyerTinField") { tin = it }
            buyerField("VAT number", vat, "buyerVatField") { vat = it }
            buyerField("Phone", phone, "buyerPhoneField") { phone = it }
            buyerField("Email", email, "buyerEmailField") { email = it }
            buyerField("Province", province, "buyerProvinceField") { province = it }
            buyerField("City", city, "buyerCityField") { city = it }
            buyerField("Street", street, "buyerStreetField") { street = it }
            buyerField("House number", houseNo, "buyerHouseNoField") { houseNo = it }
            buyerField("District", district, "buyerDistrictField") { district = it }
        }
    }
}

/**
 * A single-line field across the full width, with its own test tag for the UI tests.
 */
@Composable
private fun buyerField(label: String, value: String, tag: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().testTag(tag)
    )
}

/**
 * The line editor's dialog content (showLineItemEditor holds the field values). Save builds the
 * line with price times quantity as its total and the chosen tax.
 */
@Composable
fun EditLineItemScreen(
    line: ReceiptLine,
    receiptStatus: ReceiptStatus,
    enabled: Boolean,
    taxes: List<ReceiptTax>,
    name: String,
    onNameChange: (String) -> Unit,
    code: String,
    onCodeChange: (String) -> Unit,
    price: String,
    onPriceChange: (String) -> Unit,
    qty: String,
    onQtyChange: (String) -> Unit,
    selectedTax: Int,
    onTaxSelected: (Int) -> Unit,
    onShowInfo: () -> Unit,
    onSearchClick: () -> Unit,
    onDismiss: () -> Unit,
    onSave: (ReceiptLine) -> Unit
) {
    // A value that does not parse turns its field red and keeps Save disabled.
    val priceValue = price.toBigDecimalOrNull()
    val qtyValue = qty.toBigDecimalOrNull()
    // When no option matches the selected id, the tax is null and Save keeps the line's existing
    // tax code, percent and id.
    val tax = taxes.firstOrNull { it.taxId == selectedTax }
    Card(modifier = Modifier.fillMaxWidth().testTag("editLineItemScreen")) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Line ${line.receiptLineNo}", style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                ReceiptStatusBadge(receiptStatus)
                // Only calls onShowInfo; showing LineItemInfoDialog is left to the caller.
                IconButton(onClick = onShowInfo) { Icon(Icons.Filled.Info, contentDescription = "About HS codes") }
            }
            OutlinedTextField(
                value = name, onValueChange = onNameChange, enabled = enabled, singleLine = true,
                label = { Text("Item name") }, modifier = Modifier.fillMaxWidth().testTag("editLineName")
            )
            // The search icon is disabled together with the field, so a read-only line cannot open
            // the search.
            OutlinedTextField(
                value = code, onValueChange = onCodeChange, enabled = enabled, singleLine = true,
                label = { Text("HS code") },
                trailingIcon = {
                    IconButton(onClick = onSearchClick, enabled = enabled) {
                        Icon(Icons.Filled.Search, contentDescription = "Search HS codes")
                    }
                },
                modifier = Modifier.fillMaxWidth().testTag("editLineHsCode")
            )
            OutlinedTextField(
                value = price, onValueChange = onPriceChange, enabled = enabled, singleLine = true,
                label = { Text("Unit price") }, isError = priceValue == null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth().testTag("editLinePrice")
            )
            OutlinedTextField(
                value = qty, onValueChange = onQtyChange, enabled = enabled, singleLine = true,
                label = { Text("Quantity") }, isError = qtyValue == null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth().testTag("editLineQuantity")
            )
            // A percent is shown without trailing zeros, so 15.00 reads VAT 15%. Without a percent
            // the option shows its code, or Exempt when it has none.
            taxes.forEach { option ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = option.taxId == selectedTax, onClick = { onTaxSelected(option.taxId) }, enabled = enabled)
                    Text(option.taxPercent?.let { "${option.taxCode ?: "Tax"} ${it.stripTrailingZeros().toPlainString()}%" } ?: (option.taxCode ?: "Exempt"))
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("Cancel") }
                Spacer(Modifier.width(8.dp))
                // The total is price × quantity rounded HALF_UP to two places: 1.333 × 3 = 3.999
                // becomes 4.00. A blank HS code is saved as null, and without a chosen tax
                // taxCodeOf gives null, so the line's old tax code stays.
                Button(
                    onClick = {
                        val unitPrice = priceValue ?: return@Button
                        val quantity = qtyValue ?: return@Button
                        onSave(
                            line.copy(
                                receiptLineName = name,
                                receiptLineHSCode = code.ifBlank { null },
                                receiptLinePrice = unitPrice,
                                receiptLineQuantity = quantity,
                                receiptLineTotal = unitPrice.multiply(quantity).setScale(2, RoundingMode.HALF_UP),
                                taxCode = taxCodeOf(tax?.taxPercent?.toDouble(), tax != null) ?: line.taxCode,
                                taxPercent = if (tax != null) tax.taxPercent else line.taxPercent,
                                taxId = tax?.taxId ?: line.taxId
                            )
                        )
                    },
                    enabled = enabled && name.isNotBlank() && priceValue != null && qtyValue != null,
                    modifier = Modifier.testTag("editLineSave")
                ) { Text("Save") }
            }
        }
    }
}

/** What an HS code is and when it is required. */
@Composable
fun LineItemInfoDialog(onDismiss: () -> Unit) {
    // Both OK and a dismissal outside the dialog run the same onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        title = { Text("HS code") },
        text = {
            Text(
                "The HS code is the customs tariff code of the item (4 or 8 digits). A VAT " +
                    "taxpayer must give one on every line before the receipt can be submitted."
            )
        }
    )
}

/** The HS code search dialog's content: the query field and the matching codes. */
@Composable
fun ReceiptDialogHandler(
    focusRequester: FocusRequester,
    query: String,
    onQueryChange: (String) -> Unit,
    results: List<String>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The focus requester is attached to the query field, so the caller can put the cursor there.
    Card(modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("hsCodeSearch")) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = query,
                onValueChange = onQueryChange,
                label = { Text("Search HS codes") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
            )
            Column(modifier = Modifier.heightIn(max = 320.dp).verticalScroll(rememberScrollState())) {
                // No matches also appears before anything has been typed, whenever results is
                // empty.
                if (results.isEmpty()) {
                    Text("No matches", style = MaterialTheme.typography.bodySmall)
                }
                // A tap only reports the chosen code; closing the dialog is left to the caller.
                results.forEach { result ->
                    Text(
                        result,
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(result) }.padding(vertical = 8.dp)
                    )
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Close runs onDismiss and nothing else.
                TextButton(onClick = onDismiss) { Text("Close") }
            }
        }
    }
}

/**
 * A payment row of the receipt card, laid out as [app.payment.ui.PaymentSectionContent]'s kind 3:
 * the method's label, then the amount to two decimals and the remove button when [onRemove] is
 * given ([removable] enables it).
 */
@Composable
fun ColumnScope.PaymentSectionContent(payment: Payment, onRemove: (() -> Unit)?, removable: Boolean) {
    // The four known codes get readable labels, and any other code is shown as it is.
    val methodLabel = when (payment.moneyTypeCode) {
        "Cash" -> "Cash Payment"
        "BankTransfer" -> "Bank Transfer"
        "Card" -> "Card Payment"
        "MobileWallet" -> "Mobile Wallet"
        else -> payment.moneyTypeCode
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(methodLabel)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Formatted with the default locale, to two decimals.
            Text(String.format("%.2f", payment.paymentAmount))
            // The remove button exists only when onRemove is given; removable only enables or
            // disables it.
            if (onRemove != null) {
                IconButton(onClick = onRemove, enabled = removable) {
                    Icon(Icons.Filled.Delete, contentDescription = "Remove payment")
                }
            }
        }
    }
}

/** The buyer's full details (the last layout of [app.receipt.ui.BuyerCardContent]). */
@Composable
fun ColumnScope.BuyerCardContent(buyer: Buyer) {
    // Delegates to the class form with layout 3, passing this column scope, the current composer
    // and 0 as the changed flags.
    app.receipt.ui.BuyerCardContent(buyer, 3).invoke(this, currentComposer, 0)
}

/**
 * A line of the receipt card: name, HS code, quantity times price, total and tax; a tap opens the
 * editor. [extra] shows the HS code state, which matters when codes are required.
 */
@Composable
fun ReceiptLineContent(line: ReceiptLine, onClick: (() -> Unit)?, onDelete: (() -> Unit)?, extra: Boolean) {
    // Clickable only when onClick is given, so a read-only line does not react to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(line.receiptLineName, fontWeight = FontWeight.Medium)
            // The quantity is shown without trailing zeros (2.000 becomes 2) and a missing price
            // as 0.00.
            Text(
                "${line.receiptLineQuantity.stripTrailingZeros().toPlainString()} x " +
                    "%.2f".format(line.receiptLinePrice ?: BigDecimal.ZERO),
                style = MaterialTheme.typography.bodySmall
            )
            val hsCode = line.receiptLineHSCode
            // Without extra, a line shows its HS code only when it has one. With extra, a missing
            // code appears as HS code missing in the error colour.
            if (extra || !hsCode.isNullOrBlank()) {
                Text(
                    if (hsCode.isNullOrBlank()) "HS code missing" else "HS $hsCode",
                    style = MaterialTheme.typography.bodySmall,
                    color = if (hsCode.isNullOrBlank()) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            // The line total to two decimals, with the tax's short code beneath it when there is
            // one.
            Text("%.2f".format(line.receiptLineTotal), fontWeight = FontWeight.Bold)
            line.taxCode?.let { Text(it.code, style = MaterialTheme.typography.bodySmall) }
        }
        // The delete icon appears only when onDelete is given.
        if (onDelete != null) {
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, contentDescription = "Remove line") }
        }
    }
}

/** A line of [price] times [quantity] with the tax of [tax]; the total is rounded to cents. */
private fun newLine(
    name: String,
    hsCode: String,
    price: BigDecimal,
    quantity: BigDecimal,
    tax: Tax,
    integrationProductId: String?
): ReceiptLine = ReceiptLine(
    receiptLineType = "Sale",
    receiptLineNo = 0,
    receiptLineHSCode = hsCode.ifBlank { null },
    receiptLineName = name.trim(),
    receiptLinePrice = price,
    receiptLineQuantity = quantity,
    receiptLineTotal = price.multiply(quantity).setScale(2, RoundingMode.HALF_UP),
    taxCode = taxCodeOf(tax.taxPercent, true),
    taxPercent = tax.taxPercent?.let { BigDecimal(it.toString()) },
    taxId = tax.taxID,
    integrationProductId = integrationProductId
)

/** No percent is exempt, 0 is zero-rated, any other percent is VAT; null without a tax. */
private fun taxCodeOf(percent: Double?, hasTax: Boolean): TaxCode? = when {
    // Without a tax the result is null, which lets EditLineItemScreen fall back to the line's
    // current code.
    !hasTax -> null
    // A tax that has no percent is exempt.
    percent == null -> TaxCode.EXE
    // Only exactly 0.0 counts as zero-rated; 15.0, for example, gives VAT.
    percent == 0.0 -> TaxCode.ZER
    else -> TaxCode.VAT
}

/** The device's tax rate as the line editor lists it. */
private fun Tax.toReceiptTax(): ReceiptTax = ReceiptTax(
    taxCode = taxCodeOf(taxPercent, true)?.code,
    taxPercent = taxPercent?.let { BigDecimal(it.toString()) },
    taxId = taxID,
    taxAmount = BigDecimal.ZERO,
    salesAmountWithTax = BigDecimal.ZERO
)

/**
 * Going through toString avoids the binary expansion of the Double: 0.1 prints as 0.1, and 15.0
 * becomes Standard (15%) for a rate named Standard.
 */
private fun Tax.label(): String = taxPercent?.let { "$taxName (${BigDecimal(it.toString()).stripTrailingZeros().toPlainString()}%)" } ?: taxName

/**
 * The add-payment card of showAddPaymentDialog: [PaymentSummaryContent] (method, amount, the
 * balance) in a card; Add hands the method and amount to [onAddPayment].
 */
@Composable
fun showPaymentItem(
    total: Double,
    remaining: Double,
    codes: List<String>,
    selection: androidx.compose.runtime.MutableState<String>,
    amount: androidx.compose.runtime.MutableState<String>,
    onDismiss: () -> Unit,
    onAddPayment: (String, Double) -> Unit
) {
    // The codes are copied into an ArrayList for PaymentSummaryContent. The selection and amount
    // states belong to the caller, so their values outlive this card's recompositions.
    Card(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            PaymentSummaryContent(total, remaining, ArrayList(codes), selection, amount, onDismiss, onAddPayment)
        }
    }
}
