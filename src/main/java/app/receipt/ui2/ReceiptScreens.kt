/*
 * Compose UI for building, editing and submitting a receipt. The composable showReceiptScaffold is
 * the entry point: it collects the view model's flows, loads the receipt for the given title, and
 * owns three flags for the add line item, payment and buyer screens, which it hands to both the
 * top bar and the content. showReceiptScreen lays three animated overlays over the receipt card,
 * works out which lines lack an HS code, and maps back presses to closing an overlay. The other
 * functions are cards, rows and dialogs for a single buyer, payment, line or tax, plus a submit
 * result view with its start-new-receipt button.
 */
@file:JvmName("ReceiptScreens")

package app.receipt.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import app.pos.ui2.confirmDialogVariant as ActionDialog
import app.pos.ui2.confirmDialog as InputDialog

/**
 * Puts the buyer details in a full-width card with 4 dp of vertical spacing. The content itself
 * comes from BuyerCardContent.
 */
@Composable
fun showBuyer(buyer: Buyer) {
    Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        BuyerCardContent(buyer = buyer)
    }
}

@Composable
fun showLineItemEditor(
    line: ReceiptLine,
    onDismiss: () -> Unit,
    onSave: (ReceiptLine) -> Unit,
    availableTaxes: List<ReceiptTax>,
    receiptStatus: ReceiptStatus,
    editable: Boolean,
    onSearch: (suspend (String) -> List<String>)?
) {
    // The fields are seeded from line only on first composition, because remember has no key. If a
    // different line is passed while the dialog stays open, the old text stays. A null price or HS
    // code becomes empty text. Price and quantity are held as strings, so partial input survives
    // typing.
    var name by remember { mutableStateOf(line.receiptLineName) }
    var code by remember { mutableStateOf(line.receiptLineHSCode ?: "") }
    var price by remember { mutableStateOf(line.receiptLinePrice?.toString() ?: "") }
    var qty by remember { mutableStateOf(line.receiptLineQuantity.toString()) }
    var selectedTax by remember { mutableIntStateOf(line.taxId) }
    // isCreditLine opens the info dialog and isDebitLine opens the search dialog. Both start
    // closed each time the editor enters composition.
    var isCreditLine by remember { mutableStateOf(false) }
    var isDebitLine by remember { mutableStateOf(false) }

    Dialog(onDismissRequest = onDismiss) {
        // Edits only change the local state here. onSave is handed on as it is, and this function
        // never calls it itself.
        EditLineItemScreen(
            line = line,
            receiptStatus = receiptStatus,
            enabled = editable,
            taxes = availableTaxes,
            name = name,
            onNameChange = { name = it },
            code = code,
            onCodeChange = { code = it },
            price = price,
            onPriceChange = { price = it },
            qty = qty,
            onQtyChange = { qty = it },
            selectedTax = selectedTax,
            onTaxSelected = { selectedTax = it },
            onShowInfo = { isCreditLine = true },
            onSearchClick = { isDebitLine = true },
            onDismiss = onDismiss,
            onSave = onSave
        )
    }
    if (isCreditLine) {
        LineItemInfoDialog(onDismiss = { isCreditLine = false })
    }
    // The search dialog is only offered when a search callback is available
    if (isDebitLine && onSearch != null) {
        // The search starts from the name as it is when the dialog opens. A chosen result replaces
        // the HS code field and closes the search, and the selected tax is left unchanged.
        showTaxSearch(
            onDismiss = { isDebitLine = false },
            onSelect = { selected ->
                code = selected
                isDebitLine = false
            },
            onSearch = onSearch,
            initialQuery = name
        )
    }
}

@Composable
fun showTaxSearch(
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
    onSearch: suspend (String) -> List<String>,
    initialQuery: String = ""
) {
    // query starts from initialQuery, so the first search runs with it as soon as the dialog
    // appears, even when it is empty.
    var query by remember { mutableStateOf(initialQuery) }
    var results by remember { mutableStateOf<List<String>>(emptyList()) }
    val focusRequester = remember { FocusRequester() }

    // This effect is keyed on query, so each change cancels the running search coroutine and
    // starts a new one. results keeps the previous list until the new call returns.
    LaunchedEffect(query) {
        results = onSearch(query)
    }
    // Focus the search field once the dialog is shown
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // usePlatformDefaultWidth = false lets the dialog size itself instead of taking the platform's
    // default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        ReceiptDialogHandler(
            focusRequester = focusRequester,
            query = query,
            onQueryChange = { query = it },
            results = results,
            onSelect = onSelect,
            onDismiss = onDismiss
        )
    }
}

@Composable
fun showActionButton(onClick: () -> Unit) {
    // Fills all available space and centres the single button in it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Button(onClick = onClick) {
            Text(text = "Start New Receipt")
        }
    }
}

/**
 * onRemove defaults to null and removable defaults to true. Both go unchanged to
 * PaymentSectionContent.
 */
@Composable
fun showPaymentItem(payment: Payment, onRemove: (() -> Unit)? = null, removable: Boolean = true) {
    Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        PaymentSectionContent(
            payment = payment,
            onRemove = onRemove,
            removable = removable
        )
    }
}

@Composable
fun showReceiptScreen(
    receipt: Receipt,
    navController: NavHostController,
    scaffoldState: u6.v_2?,
    viewModel: ReceiptViewModel = hiltViewModel(),
    onReceiptUpdated: (Receipt) -> Unit,
    onSubmit: (Receipt) -> Unit,
    saveDraft: (Receipt) -> Unit,
    currencies: List<String>,
    isSaving: Boolean,
    onShowAddLineItemScreenChange: (Boolean) -> Unit,
    isHeaderExpanded: Boolean,
    onShowAddPaymentScreenChange: (Boolean) -> Unit,
    isNotesExpanded: Boolean,
    onShowAddBuyerScreenChange: (Boolean) -> Unit,
    showQrCode: Boolean,
    lineKeys: List<Int>?,
    lineItemEnabled: Boolean
) {
    // hsCodeRequired comes from the view model, not from a parameter. It drives both the
    // missing-code check and the add-line-item overlay.
    val hsCodeRequired by viewModel.hsCodeRequired.collectAsState()

    // Back closes whichever overlay screen is open
    BackHandler(enabled = isSaving || isHeaderExpanded || isNotesExpanded) {
        // The handler is enabled only while one of the three flags is set; otherwise back goes to
        // the next handler. If several flags are set, the first match wins. isSaving closes the
        // add-line-item screen before isHeaderExpanded closes the payment screen, and
        // isNotesExpanded closes the buyer screen only when neither of the others is set.
        when {
            isSaving -> onShowAddLineItemScreenChange(false)
            isHeaderExpanded -> onShowAddPaymentScreenChange(false)
            isNotesExpanded -> onShowAddBuyerScreenChange(false)
        }
    }

    // Indices of the lines that still lack an HS code
    val missingHsCodeLines = remember(receipt.receiptLines, hsCodeRequired) {
        // The list is recomputed only when the line list or the flag changes. A line counts as
        // missing when its HS code is null, empty or whitespace, so codes ["A", null, " "] give
        // [1, 2]. With the flag off the list is always empty, so hasMissingHsCodes is false.
        if (hsCodeRequired) {
            receipt.receiptLines.mapIndexedNotNull { index, line ->
                if (line.receiptLineHSCode.isNullOrBlank()) index else null
            }
        } else {
            emptyList()
        }
    }
    val hasMissingHsCodes = missingHsCodeLines.isNotEmpty()

    var previousLines by remember { mutableStateOf(emptyList<ReceiptLine>()) }
    LaunchedEffect(receipt) {
        previousLines = receipt.receiptLines
    }

    // The card comes first in the Box and the overlays after it, so any visible overlay draws on
    // top of the receipt. Each overlay slides up from a full height below while fading in, and
    // slides back down when its flag clears.
    Box(modifier = Modifier.fillMaxSize()) {
        Card(modifier = Modifier.padding(0.dp)) {
            ReceiptScreenContent(
                receipt = receipt,
                currencies = currencies,
                onReceiptUpdated = onReceiptUpdated,
                hsCodeRequired = hsCodeRequired,
                viewModel = viewModel,
                missingHsCodeLines = missingHsCodeLines,
                onShowAddLineItemScreenChange = onShowAddLineItemScreenChange,
                onShowAddPaymentScreenChange = onShowAddPaymentScreenChange,
                onShowAddBuyerScreenChange = onShowAddBuyerScreenChange,
                saveDraft = saveDraft,
                hasMissingHsCodes = hasMissingHsCodes,
                onSubmit = onSubmit,
                scaffoldState = scaffoldState,
                showQrCode = showQrCode
            )
        }
        AnimatedVisibility(
            visible = isSaving,
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            // This overlay appears while isSaving is true. It gets the same view model instance as
            // the receipt content.
            AddLineItemScreen(
                viewModel = viewModel,
                onShowAddLineItemScreenChange = onShowAddLineItemScreenChange,
                lineKeys = lineKeys,
                lineItemEnabled = lineItemEnabled,
                hsCodeRequired = hsCodeRequired
            )
        }
        AnimatedVisibility(
            visible = isHeaderExpanded,
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            // The payment overlay follows isHeaderExpanded and the buyer overlay follows
            // isNotesExpanded. Each one gets the same change callback that the back handler uses
            // to close it.
            AddPaymentScreen(
                receipt = receipt,
                viewModel = viewModel,
                onShowAddPaymentScreenChange = onShowAddPaymentScreenChange
            )
        }
        AnimatedVisibility(
            visible = isNotesExpanded,
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            AddBuyerScreen(
                viewModel = viewModel,
                onShowAddBuyerScreenChange = onShowAddBuyerScreenChange,
                receipt = receipt
            )
        }
    }
}

@Composable
fun showLineItemCard(
    line: ReceiptLine,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    onDelete: (() -> Unit)? = null,
    extra: Boolean
) {
    // Lines flagged by the caller get an error border and tinted background
    val border = if (enabled) BorderStroke(2.dp, MaterialTheme.colorScheme.error) else null
    val colors = if (enabled) {
        CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.1f))
    } else {
        CardDefaults.cardColors()
    }
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        colors = colors,
        border = border
    ) {
        // onClick and onDelete may be null. They are passed through, together with extra, to
        // ReceiptLineContent, so this card adds only the highlight.
        ReceiptLineContent(
            line = line,
            onClick = onClick,
            onDelete = onDelete,
            extra = extra
        )
    }
}

@Composable
fun showReceiptScaffold(
    navController: NavHostController,
    viewModel: ReceiptViewModel = hiltViewModel(),
    scaffoldState: u6.v_2?,
    title: String?,
    enabled: Boolean
) {
    // These flows are read as current values without an initial argument. lineItemEnabled is
    // collected with an explicit initial value of false, so it reads false until the flow first
    // emits.
    val uiState by viewModel.uiState.collectAsState()
    val hsCodeRequired by viewModel.hsCodeRequired.collectAsState()
    val currencies by viewModel.currencies.collectAsState()
    val showInputDialog by viewModel.showInputDialog.collectAsState()
    val showActionDialog by viewModel.showActionDialog.collectAsState()
    val lineKeys by viewModel.lineKeys.collectAsState()
    val showQrCode by viewModel.showQrCode.collectAsState()
    val lineItemEnabled by viewModel.lineItemEnabled.collectAsState(initial = false)
    // The three overlay flags live only in this composition and are not kept across configuration
    // changes. The top bar and the content get the same flags and setters, so either one can open
    // or close an overlay and both see the change.
    var showAddLineItemScreen by remember { mutableStateOf(false) }
    var showAddPaymentScreen by remember { mutableStateOf(false) }
    var showAddBuyerScreen by remember { mutableStateOf(false) }

    // Both dialogs are shown only from the view model's flags. Their onDismiss is empty, so a
    // dismiss request here changes no state.
    if (showInputDialog) {
        InputDialog(
            onDismiss = { },
            onConfirm = { viewModel.onInputSubmitted(it) }
        )
    }
    if (showActionDialog) {
        // The confirmed value is passed to the view model together with scaffoldState.
        ActionDialog(
            onDismiss = { },
            onConfirm = { viewModel.onActionConfirmed(it, scaffoldState) }
        )
    }
    // Runs on first composition and again whenever title changes, including when title is null.
    LaunchedEffect(title) {
        viewModel.loadReceipt(title)
    }
    // Reports every change of either enabled or uiState to the view model. A new uiState value
    // restarts the effect even if enabled stayed the same.
    LaunchedEffect(enabled, uiState) {
        viewModel.onScreenStateChanged(enabled, uiState)
    }
    Scaffold(
        topBar = {
            ReceiptTopBar(
                navController = navController,
                showAddLineItemScreen = showAddLineItemScreen,
                onShowAddLineItemScreenChange = { showAddLineItemScreen = it },
                showAddPaymentScreen = showAddPaymentScreen,
                onShowAddPaymentScreenChange = { showAddPaymentScreen = it },
                showAddBuyerScreen = showAddBuyerScreen,
                onShowAddBuyerScreenChange = { showAddBuyerScreen = it }
            )
        }
    ) { padding ->
        ReceiptScaffoldContent(
            padding = padding,
            navController = navController,
            scaffoldState = scaffoldState,
            viewModel = viewModel,
            enabled = enabled,
            uiState = uiState,
            hsCodeRequired = hsCodeRequired,
            currencies = currencies,
            showAddLineItemScreen = showAddLineItemScreen,
            onShowAddLineItemScreenChange = { showAddLineItemScreen = it },
            showAddPaymentScreen = showAddPaymentScreen,
            onShowAddPaymentScreenChange = { showAddPaymentScreen = it },
            showAddBuyerScreen = showAddBuyerScreen,
            onShowAddBuyerScreenChange = { showAddBuyerScreen = it },
            lineKeys = lineKeys,
            showQrCode = showQrCode,
            lineItemEnabled = lineItemEnabled
        )
    }
}

/**
 * The receipt scaffold in the form the receipt fragment's root content calls it, with the
 * fragment's NavController and an explicit composer. A null view model takes the screen's own
 * one, as the default argument does.
 */
fun showReceiptScaffold(
    navController: NavController,
    viewModel: ReceiptViewModel?,
    scaffoldState: u6.v_2?,
    title: String?,
    enabled: Boolean,
    composer: Composer,
    changed: Int
) {
    // The cast requires the caller's controller to be a NavHostController; any other NavController
    // throws ClassCastException here.
    val navHost = navController as NavHostController
    val content: @Composable () -> Unit = {
        if (viewModel != null) {
            showReceiptScaffold(navHost, viewModel, scaffoldState, title, enabled)
        } else {
            showReceiptScaffold(navHost, scaffoldState = scaffoldState, title = title, enabled = enabled)
        }
    }
    // The lambda is called as a function of Composer and Int with the caller's composer. changed
    // is not passed on, and 0 is given in its place.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
fun showSubmitResult(response: SubmitReceiptResponse, viewModel: ReceiptViewModel = hiltViewModel()) {
    // hasWarning is true if any validation error has the colour Red, Gray or Grey, compared
    // without regard to case. A null list, or one with only other colours, gives false. For
    // example, colours ["yellow", "RED"] give true.
    val hasWarning = response.validationErrors?.any {
        it.validationErrorColor.equals("Red", ignoreCase = true) ||
        it.validationErrorColor.equals("Gray", ignoreCase = true) ||
        it.validationErrorColor.equals("Grey", ignoreCase = true)
    } ?: false

    val title = if (!hasWarning) "Success" else "Warning"
    // The operation id is checked only when there is no warning. No warning with a non-empty id
    // shows the submitted text, and no warning with an empty id shows the saved text. Any warning
    // shows the error text, whatever the id.
    val message = when {
        !hasWarning && response.operationId.isNotEmpty() -> "Invoice Submitted Successfully!"
        !hasWarning -> "Invoice Saved Successfully!"
        else -> "Error Occurred!"
    }

    // The test tags "successScreen" and "successMessage" are the same in the warning state, so a
    // lookup by these tags finds this view either way.
    Column(
        modifier = Modifier.fillMaxSize().testTag("successScreen"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = if (!hasWarning) Icons.Filled.CheckCircle else Icons.Filled.Warning,
            contentDescription = title,
            modifier = Modifier.size(100.dp),
            tint = if (!hasWarning) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = message,
            modifier = Modifier.testTag("successMessage"),
            color = if (!hasWarning) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The id card is shown whenever the id is non-empty, in the warning state too.
        if (response.operationId.isNotEmpty()) {
            Card(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "Operation ID: ${response.operationId}",
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
        // The start-new-receipt button is offered only on success. On a warning this view gives no
        // action.
        if (!hasWarning) {
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                showActionButton(onClick = viewModel::startNewReceipt)
            }
        }
    }
}

@Composable
fun showTaxRow(tax: ReceiptTax) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Label fallback: a taxPercent of 15 shows "15%". Without a percent the tax code is shown,
        // and with neither the label is "Tax".
        Text(
            text = tax.taxPercent?.let { "$it%" } ?: tax.taxCode ?: "Tax",
            fontWeight = FontWeight.Medium
        )
        // Formats with two decimals in the default locale, so 12.5 prints as 12.50, or as 12,50
        // where the locale uses a decimal comma.
        Text(text = "%.2f".format(tax.taxAmount))
    }
}
