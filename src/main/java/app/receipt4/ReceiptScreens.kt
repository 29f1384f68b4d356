/*
 * Compose screens for a receipt's detail view and for the credit and debit note flows that start
 * from it. renderReceiptScreen draws a header, message cards, the receipt's cards or a spinner,
 * and action rows, then shows the credit or debit reason dialog when the state's flags ask for it.
 * Both dialogs go through ReasonDialog and hand their result to the caller as an untyped value.
 * The credit and debit item screens share NoteHeader, MessageCard and the loading placeholder,
 * read everything from a UI state object and report line edits by index. withToggledLine and
 * creditTotal rebuild the credit items state after one line changes.
 */
package app.receipt4

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.receipt.ui2.ReceiptDetailsContent
import java.util.Locale
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.isProforma

/**
 * The screens of the receipt detail, credit note and debit note destinations. Callers in the
 * lowered form reach these through the members of [ReceiptScreens] and the functions of this file.
 */
object ReceiptScreens {

    /**
     * The receipt detail screen. The callbacks are the detail actions in this order: back, print,
     * share, start a credit note, start a debit note, credit type chosen, credit dialog dismissed,
     * debit type chosen, debit dialog dismissed, credit note error dismissed, new sale, submit to
     * the tax authority, duplicate. A cashier ([isCashier]) gets no options menu.
     */
    @JvmStatic
    @Composable
    fun renderReceiptScreen(
        receipt: Receipt?,
        title: String?,
        state: ReceiptDetailUiState,
        activity: Activity?,
        onBack: () -> Unit,
        onPrint: () -> Unit,
        onShare: () -> Unit,
        onCreditNote: () -> Unit,
        onDebitNote: () -> Unit,
        onCreditTypeSelected: (Any?) -> Unit,
        onDismissCreditDialog: () -> Unit,
        onDebitTypeSelected: (Any?) -> Unit,
        onDismissDebitDialog: () -> Unit,
        onDismissCreditError: () -> Unit,
        onNewSale: () -> Unit,
        onSubmitToAuthority: () -> Unit,
        onDuplicate: () -> Unit,
        isCashier: Boolean = false
    ) {
        // The test tags here and below are the handles Compose UI tests find nodes by, so renaming
        // one changes how that node is found.
        Column(modifier = Modifier.fillMaxSize().padding(16.dp).testTag("receiptDetailScreen")) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack, modifier = Modifier.testTag("backButton")) { Text("Back") }
                // The title falls back from the given title to the invoice number and then to the
                // literal "Receipt", so a missing receipt with no title still shows text.
                Text(
                    text = title ?: receipt?.invoiceNo ?: "Receipt",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                // The menu is composed only once a receipt exists. Its expanded flag is
                // remembered, so it survives recomposition but starts closed whenever this part
                // enters composition again.
                if (receipt != null) {
                    val menuExpanded = remember { mutableStateOf(false) }
                    // The cashier flag, the print, credit and debit callbacks and the state all go
                    // to the menu card, which draws it in place.
                    DebitItemsCard(isCashier, onNewSale, receipt, menuExpanded, onPrint, state, onCreditNote, onDebitNote).Content()
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The error and the info message can show together, each only while its value is
            // non-null.
            state.error?.let { MessageCard(it, isError = true) }
            state.message?.let { MessageCard(it, isError = false) }
            // Only the credit note error gets its own Dismiss button, wired to
            // onDismissCreditError; the two messages above have none.
            state.creditNoteState.error?.let { error ->
                MessageCard(error, isError = true)
                TextButton(onClick = onDismissCreditError) { Text("Dismiss") }
            }
            // The messages above still show while loading. The return leaves only the outer Column
            // lambda, so the dialog checks after it still run.
            if (receipt == null) {
                // Nothing to show until the receipt is loaded.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                    CircularProgressIndicator(modifier = Modifier.padding(32.dp))
                }
                return@Column
            }
            // weight(1f) gives the scrolling body all the height left after the header and button
            // rows, so those rows stay in place while the cards scroll.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Information, status, lines, taxes, payments and total, one card each.
                for (branch in intArrayOf(5, 1, 2, 3, 4, 0)) {
                    // branch picks the part that ReceiptDetailsContent draws, and the order of the
                    // array sets the order of the cards.
                    Card(modifier = Modifier.fillMaxWidth()) {
                        // Only branch 1 gets 16.dp padding at this level. The others get none
                        // here, so any inner spacing comes from their own content.
                        Column(modifier = Modifier.padding(if (branch == 1) 16.dp else 0.dp)) {
                            ReceiptDetailsContent(receipt, branch).invoke(this)
                        }
                    }
                }
                // The verification card appears only when the state holds QR content, and that
                // content is shown as plain text.
                state.qrContent?.let { qr ->
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text("Verification", fontWeight = FontWeight.Bold)
                            Text(qr, modifier = Modifier.testTag("qrContent"), style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = onShare, modifier = Modifier.weight(1f).testTag("shareButton")) { Text("Share") }
                // Print is disabled while isPrinting is set, so repeat taps send nothing until the
                // state clears the flag.
                OutlinedButton(
                    onClick = onPrint,
                    enabled = !state.isPrinting,
                    modifier = Modifier.weight(1f).testTag("printButton")
                ) { Text(if (state.isPrinting) "Printing..." else "Print") }
                // Submit appears only for VALIDATED receipts. It is enabled only when isProforma,
                // given the activation flag, is true and the fiscal day is open, so a validated
                // receipt on a closed day shows a greyed button.
                if (receipt.status == ReceiptStatus.VALIDATED) {
                    Button(
                        onClick = onSubmitToAuthority,
                        // Disabled while the fiscal day is closed, as in ReceiptDetailLambda.
                        enabled = receipt.isProforma(state.isDeviceActivated) && state.isFiscalDayOpen,
                        modifier = Modifier.weight(1f).testTag("submitToAuthorityButton")
                    ) { Text("Submit") }
                }
                // Duplicate is blocked while the state is loading.
                OutlinedButton(
                    onClick = onDuplicate,
                    enabled = !state.isLoading,
                    modifier = Modifier.weight(1f).testTag("duplicateButton")
                ) { Text("Duplicate") }
            }
            // Cashiers get no credit or debit buttons at all, not just disabled ones.
            if (!isCashier) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Neither is offered while a credit note is being made, as in ReceiptDetailLambda.
                    OutlinedButton(onClick = onCreditNote, enabled = !state.creditNoteState.isCreating, modifier = Modifier.weight(1f).testTag("creditNoteButton")) {
                        // CreditDebitContent draws the button's label: 0 for the credit button, 1
                        // for the debit one.
                        CreditDebitContent(state, 0)
                    }
                    OutlinedButton(onClick = onDebitNote, enabled = !state.creditNoteState.isCreating, modifier = Modifier.weight(1f).testTag("debitNoteButton")) {
                        CreditDebitContent(state, 1)
                    }
                }
            }
        }
        // The dialogs sit outside the Column, so they can show even while the receipt loads. Their
        // flags live in the state, so closing them is up to the dismiss and select callbacks.
        if (state.showCreditTypeDialog) {
            showCreditTypeDialog(onDismissCreditDialog, onCreditTypeSelected, Modifier)
        }
        if (state.showDebitTypeDialog) {
            showDebitTypeDialog(onDismissDebitDialog, onDebitTypeSelected, Modifier)
        }
    }

    /**
     * Asks for the reason of a credit note for the whole receipt; confirming hands a
     * [CreditTypeOption] to [onSelect]. A blank reason cannot be confirmed. Choose items hands one
     * of scope CREDIT_ITEMS, whose lines and quantities the credit items screen then takes.
     */
    @JvmStatic
    @Composable
    fun showCreditTypeDialog(onDismiss: () -> Unit, onSelect: (Any?) -> Unit, modifier: Modifier) {
        // Continue builds a CREDIT_ALL option through the one-argument constructor. The extra
        // button in the dismiss row passes the current reason with CREDIT_ITEMS and, unlike
        // Continue, has no blank check of its own.
        ReasonDialog("Credit note", "Credit the whole receipt", onDismiss, { onSelect(CreditTypeOption(it)) }, modifier,
            "Choose items" to { onSelect(CreditTypeOption(CreditScope.CREDIT_ITEMS, it)) })
    }

    /**
     * Asks for the reason of a debit note on the receipt's items; confirming hands a
     * [DebitTypeSelectionResult] to [onSelect]. A blank reason cannot be confirmed.
     */
    @JvmStatic
    @Composable
    fun showDebitTypeDialog(onDismiss: () -> Unit, onSelect: (Any?) -> Unit, modifier: Modifier) {
        // No second choice is passed, so the debit dialog offers only Continue and Cancel.
        ReasonDialog("Debit note", "Adjust the prices of items", onDismiss, { onSelect(DebitTypeSelectionResult(it)) }, modifier)
    }
}

@Composable
private fun ReasonDialog(title: String, text: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit, modifier: Modifier, other: Pair<String, (String) -> Unit>? = null) {
    // The remember has no key, so the reason starts empty each time the dialog enters composition
    // after being hidden.
    val reason = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier.testTag("reasonDialog"),
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text)
                OutlinedTextField(
                    value = reason.value,
                    onValueChange = { reason.value = it },
                    label = { Text("Reason") },
                    modifier = Modifier.fillMaxWidth().testTag("reasonField")
                )
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(reason.value) }, enabled = reason.value.isNotBlank()) { Text("Continue") }
        },
        dismissButton = {
            Row {
                // The optional pair is split into its label and its action. The action gets the
                // reason text as it stands when tapped.
                other?.let { (label, pick) -> TextButton(onClick = { pick(reason.value) }) { Text(label) } }
                TextButton(onClick = onDismiss) { Text("Cancel") }
            }
        }
    )
}

@Composable
private fun MessageCard(text: String, isError: Boolean) {
    // The container colour switches between the error and the secondary pair, and the text colour
    // below follows it so the text stays readable on its background.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isError) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.secondaryContainer
        )
    ) {
        // The tag separates error text from info text for lookups.
        Text(
            text = text,
            modifier = Modifier.padding(12.dp).testTag(if (isError) "errorMessage" else "infoMessage"),
            color = if (isError) MaterialTheme.colorScheme.onErrorContainer else MaterialTheme.colorScheme.onSecondaryContainer
        )
    }
}

/** One label and its value on a row. */
@Composable
fun RenderLabeledValue(label: String, value: String) {
    // SpaceBetween pushes the label to the left edge and the value to the right.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, fontWeight = FontWeight.Medium)
    }
}

/** The lines of a receipt, under a heading. */
@Composable
@JvmName("renderReceiptDetails")
fun RenderReceiptDetails(receipt: Receipt) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Items", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        // One showReceiptLine per line, in list order. An empty list leaves only the heading.
        receipt.receiptLines.forEach { showReceiptLine(it) }
    }
}

/** One receipt line: name and HS code, then quantity, unit price and line total. */
@Composable
fun showReceiptLine(line: ReceiptLine) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(line.receiptLineName, modifier = Modifier.weight(1f), fontWeight = FontWeight.Medium)
            // String.format without a locale uses the default one, so the separator can be a
            // comma. A total of 12.5 shows as 12.50 or 12,50.
            Text(String.format("%.2f", line.receiptLineTotal))
        }
        // A missing HS code leaves the suffix empty instead of printing null.
        val hsCode = line.receiptLineHSCode?.let { " · HS $it" } ?: ""
        // stripTrailingZeros shows 2.000 as 2 and 1.50 as 1.5, and a missing price shows "-".
        // Quantity 2, price 3.5 and HS 1234 give "2 × 3.50 · HS 1234".
        Text(
            "${line.receiptLineQuantity.stripTrailingZeros().toPlainString()} × ${line.receiptLinePrice?.let { String.format("%.2f", it) } ?: "-"}$hsCode",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/** The taxes of a receipt: rate and amount per tax. */
@Composable
fun RenderLineList(taxes: List<ReceiptTax>) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Taxes", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        taxes.forEach { tax ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // The label falls back from the percent to the tax code and then to "Tax". A 15
                // percent tax shows "15%".
                Text(tax.taxPercent?.let { "$it%" } ?: tax.taxCode ?: "Tax")
                Text(String.format("%.2f", tax.taxAmount))
            }
        }
    }
}

/** The payments of a receipt and its total. */
@Composable
@JvmName("renderSubtotal")
fun RenderSubtotal(payments: List<Payment>, total: Double, currency: String) {
    // The callee takes currency before total, the reverse of this function's order.
    PaymentSummaryCard(payments, currency, total)
}

/** The totals card of the credit items screen. */
@Composable
fun renderTotals(totalAmount: Double, selectedCount: Int, totalCount: Int, currency: String) {
    // The credit totals use the primary container colour, while the debit totals below keep the
    // default card colour.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
        content = creditNoteTotalsContent(selectedCount, totalCount, totalAmount, currency)
    )
}

/** The totals card of the debit items screen. */
@Composable
fun renderPaymentTotals(totalAmount: Double, selectedCount: Int, totalCount: Int, currency: String) {
    Card(modifier = Modifier.fillMaxWidth(), content = debitNoteTotalsContent(selectedCount, totalCount, totalAmount, currency))
}

/**
 * The total that the credit items screen shows for the [selected] lines: the note's (with the tax
 * that a tax-exclusive invoice's lines leave out; a line flagged for its input counts at its clamped
 * amount), else, before the original is loaded, the lines' sum.
 */
fun creditTotal(viewModel: CreditNoteViewModel, state: CreditItemsUiState, selected: List<CreditLineItem>): Double =
    state.originalReceipt?.let { -viewModel.buildCreditNote(it, selected.map { l -> l.copy(hasError = false) }).receiptTotal.toDouble() } ?: selected.sumOf { it.creditAmount }

/**
 * The state with line [index] replaced by [transform] of it, and the total ([creditTotal]) and the
 * submit flag worked out again from the selected lines. An index outside the list changes nothing.
 */
fun withToggledLine(
    viewModel: CreditNoteViewModel,
    state: CreditItemsUiState,
    index: Int,
    transform: (CreditLineItem) -> CreditLineItem
): CreditItemsUiState {
    // The guard stops an out-of-range index from throwing on the list access.
    if (index !in state.creditLines.indices) return state
    // The change goes into a copy, so the old state's list is left as it was.
    val lines = state.creditLines.toMutableList().also { it[index] = transform(it[index]) }
    // The total and the submit flag are worked out from selected lines only. With three lines, two
    // of them selected and one of those unable to credit, canSubmit is false.
    val selected = lines.filter { it.isSelected }
    // creditTotal gets the old state but reads only its originalReceipt, which this copy leaves
    // unchanged, so the new selection alone drives the total.
    return state.copy(
        creditLines = lines,
        totalCreditAmount = creditTotal(viewModel, state, selected),
        canSubmit = selected.isNotEmpty() && selected.all { it.canCredit }
    )
}

/**
 * The credit items screen: the lines of the original receipt with quantity and amount inputs, the
 * totals and the submit button.
 */
@Composable
fun renderLineSelectionScreen(
    state: CreditItemsUiState,
    onBack: () -> Unit,
    onToggleLine: (Int) -> Unit,
    onQuantityChange: (Int, Double) -> Unit,
    onAmountChange: (Int, Double) -> Unit,
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit,
    onSubmit: () -> Unit,
    onDismissError: () -> Unit,
    modifier: Modifier
) {
    val receipt = state.originalReceipt
    val focusManager = LocalFocusManager.current
    Column(modifier = modifier.fillMaxSize().padding(16.dp).testTag("creditItemsScreen")) {
        // The header's All and None buttons are disabled during submission. receipt may still be
        // null here, and then the header shows no "For" line.
        NoteHeader("Credit note", receipt, onBack, onSelectAll, onClearAll, !state.isSubmitting)
        state.error?.let { error ->
            MessageCard(error, isError = true)
            TextButton(onClick = onDismissError) { Text("Dismiss") }
        }
        // Loading takes priority: the spinner shows while isLoading is set, even if a receipt is
        // already present.
        if (state.isLoading || receipt == null) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                CircularProgressIndicator(modifier = Modifier.padding(32.dp))
            }
            return@Column
        }
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // forEachIndexed inside a scrolling Column composes every line at once, unlike the
            // LazyColumn of the debit screen.
            state.creditLines.forEachIndexed { index, item ->
                // Text states follow the stored values whenever those change.
                val quantity = remember(item.creditQuantity) { mutableStateOf(formatNumber(item.creditQuantity)) }
                // The amount uses Locale.US, so its decimal point is always a dot. The quantity
                // goes through formatNumber, so 3.0 shows as 3 and 2.5 as 2.5.
                val amount = remember(item.creditAmount) { mutableStateOf(String.format(Locale.US, "%.2f", item.creditAmount)) }
                Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    // Each line's callbacks capture its own index, so edits report the row they
                    // came from.
                    DebitItemsCard(
                        item,
                        { onToggleLine(index) },
                        !state.isSubmitting,
                        quantity,
                        { onQuantityChange(index, it) },
                        focusManager,
                        amount,
                        { onAmountChange(index, it) }
                    ).Content()
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The selected count is taken again from the lines on each composition. Two of five lines
        // selected passes 2 and 5.
        renderTotals(state.totalCreditAmount, state.creditLines.count { it.isSelected }, state.creditLines.size, receipt.receiptCurrency)
        Spacer(modifier = Modifier.height(8.dp))
        // SubmitButton disables itself both when canSubmit is false and while a submit runs.
        SubmitButton("Create credit note", "Submitting credit note...", state.isSubmitting, state.canSubmit, onSubmit)
    }
}

/**
 * The debit items screen, in the form its lowered callers use: the lines of the original receipt
 * with their new unit prices, the payments of the debit and the submit button.
 */
fun renderPaymentScreen(
    state: DebitItemsUiState,
    onBack: () -> Unit,
    onToggleLine: (Int) -> Unit,
    onPriceChange: (Int, Double) -> Unit,
    onAddPayment: (String, Double) -> Unit,
    onRemovePayment: (Int) -> Unit,
    onSubmit: () -> Unit,
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit,
    onDismissError: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    // The screen body is wrapped as a composable lambda so that it can be called below with an
    // explicit Composer.
    val content: @Composable () -> Unit = {
        DebitItemsScreen(state, onBack, onToggleLine, onPriceChange, onAddPayment, onRemovePayment, onSubmit, onSelectAll, onClearAll, onDismissError, modifier)
    }
    // The composable lambda is invoked as a function of a Composer and an Int. This function's
    // changed argument is not passed on; 0 is sent instead.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
private fun DebitItemsScreen(
    state: DebitItemsUiState,
    onBack: () -> Unit,
    onToggleLine: (Int) -> Unit,
    onPriceChange: (Int, Double) -> Unit,
    onAddPayment: (String, Double) -> Unit,
    onRemovePayment: (Int) -> Unit,
    onSubmit: () -> Unit,
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit,
    onDismissError: () -> Unit,
    modifier: Modifier
) {
    val receipt = state.originalReceipt
    val focusManager = LocalFocusManager.current
    Column(modifier = modifier.fillMaxSize().padding(16.dp).testTag("debitItemsScreen")) {
        NoteHeader("Debit note", receipt, onBack, onSelectAll, onClearAll, !state.isSubmitting)
        state.error?.let { error ->
            MessageCard(error, isError = true)
            TextButton(onClick = onDismissError) { Text("Dismiss") }
        }
        if (state.isLoading || receipt == null) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                CircularProgressIndicator(modifier = Modifier.padding(32.dp))
            }
            return@Column
        }
        LazyColumn(modifier = Modifier.weight(1f)) {
            // itemsIndexed composes only visible rows. The price text is keyed by the stored
            // price, so a new value from the state replaces whatever is typed.
            itemsIndexed(state.debitLines) { index, item ->
                val price = remember(item.newUnitPrice) { mutableStateOf(String.format("%.2f", item.newUnitPrice)) }
                // The Done handler is rebuilt only when the text state or the index changes, so
                // the same instance is kept across recompositions.
                val onDone = remember(price, index) { KeyboardActionHandler({ onPriceChange(index, it) }, focusManager, price) }
                Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The checkbox shows item.isSelected from the state, so a tap only
                            // reports the index, and the box changes once the state does.
                            Checkbox(
                                checked = item.isSelected,
                                onCheckedChange = { onToggleLine(index) },
                                enabled = !state.isSubmitting
                            )
                            Column(modifier = Modifier.weight(1f)) {
                                Text(item.originalLine.receiptLineName, fontWeight = FontWeight.Medium)
                                Text(
                                    "Original: ${item.originalLine.receiptLineQuantity} @ ${String.format("%.2f", item.originalPrice)}",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                        // The price field exists only for selected lines; unselected rows show
                        // just the name and the original quantity and price.
                        if (item.isSelected) {
                            // The error text shows under the field only when hasError is set, and
                            // a null message shows as empty text.
                            OutlinedTextField(
                                value = price.value,
                                onValueChange = { price.value = it },
                                label = { Text("New unit price") },
                                isError = item.hasError,
                                supportingText = if (item.hasError) { { Text(item.errorMessage ?: "") } } else null,
                                enabled = !state.isSubmitting,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                                keyboardActions = KeyboardActions(onDone = onDone),
                                modifier = Modifier.fillMaxWidth().testTag("newPriceField")
                            )
                        }
                    }
                }
            }
            // The payments follow the lines in the same lazy list, one item per payment, drawn by
            // PaymentItemContent.
            items(state.debitPayments.size, itemContent = PaymentItemContent(state, onRemovePayment))
        }
        Spacer(modifier = Modifier.height(8.dp))
        renderPaymentTotals(state.totalDebitAmount, state.debitLines.count { it.isSelected }, state.debitLines.size, receipt.receiptCurrency)
        Spacer(modifier = Modifier.height(8.dp))
        // Whether the payment dialog is open is local UI state, not part of DebitItemsUiState, so
        // it closes if the screen leaves composition.
        val showPayment = remember { mutableStateOf(false) }
        // Adding is allowed only while some debit remains: a remaining amount of 0.0 disables the
        // button.
        OutlinedButton(
            onClick = { showPayment.value = true },
            enabled = !state.isSubmitting && state.getRemainingDebit() > 0.0,
            modifier = Modifier.fillMaxWidth().testTag("addPaymentButton"),
            content = PaymentActionButton(state, 0)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Button(
            onClick = onSubmit,
            enabled = state.canSubmit && !state.isSubmitting,
            modifier = Modifier.fillMaxWidth().testTag("submitButton"),
            content = PaymentActionButton(state, 1)
        )
        // The dialog takes the remaining amount at the moment it opens as its starting value.
        if (showPayment.value) {
            AddPaymentDialog(state.getRemainingDebit(), onAddPayment) { showPayment.value = false }
        }
    }
}

/** Money type (one of [PaymentMethod]'s) and amount of a payment; the amount starts at what remains to be paid. */
@Composable
private fun AddPaymentDialog(remaining: Double, onAddPayment: (String, Double) -> Unit, onClose: () -> Unit) {
    // The preselected code is "Cash". A radio button shows as selected only when its method's code
    // equals the current value.
    val type = remember { mutableStateOf("Cash") }
    val amount = remember { mutableStateOf(String.format(Locale.US, "%.2f", remaining)) }
    // The text is parsed on every recomposition. Text like "12,50" or an empty field gives null,
    // which disables Add.
    val parsed = amount.value.toDoubleOrNull()
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("Add payment") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // One of the money types that the invoice editor and the sale pay in, as their payment screens offer them
                PaymentMethod.DEFAULT_ENABLED.forEach { method ->
                    Row(modifier = Modifier.clickable { type.value = method.code }, verticalAlignment = Alignment.CenterVertically) {
                        // A null onClick leaves taps to the clickable Row, so tapping anywhere on
                        // the row selects the method.
                        RadioButton(selected = type.value == method.code, onClick = null)
                        Text(method.displayName)
                    }
                }
                OutlinedTextField(value = amount.value, onValueChange = { amount.value = it }, label = { Text("Amount") })
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onAddPayment(type.value, parsed ?: 0.0)
                    onClose()
                },
                enabled = parsed != null && parsed > 0.0 && type.value.isNotBlank()
            ) { Text("Add") }
        },
        dismissButton = { TextButton(onClick = onClose) { Text("Cancel") } }
    )
}

@Composable
private fun NoteHeader(
    title: String,
    receipt: Receipt?,
    onBack: () -> Unit,
    onSelectAll: () -> Unit,
    onClearAll: () -> Unit,
    enabled: Boolean
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack, modifier = Modifier.testTag("backButton")) { Text("Back") }
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            receipt?.let { Text("For ${it.invoiceNo}", style = MaterialTheme.typography.bodySmall) }
        }
        // All and None share one enabled flag, which the callers clear while submitting.
        TextButton(onClick = onSelectAll, enabled = enabled, modifier = Modifier.testTag("selectAllButton")) { Text("All") }
        TextButton(onClick = onClearAll, enabled = enabled, modifier = Modifier.testTag("clearAllButton")) { Text("None") }
    }
    // The divider is drawn below the header row, outside it, so it spans the full width.
    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
}

@Composable
private fun SubmitButton(label: String, busyLabel: String, busy: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = enabled && !busy, modifier = Modifier.fillMaxWidth().testTag("submitButton")) {
        // While busy, a spinner sits before the busy label inside the disabled button.
        if (busy) {
            CircularProgressIndicator(modifier = Modifier.padding(end = 8.dp), color = MaterialTheme.colorScheme.onPrimary)
        }
        Text(if (busy) busyLabel else label)
    }
}

/**
 * Whole values print without a decimal part, other values as Double.toString prints them: 4.0
 * shows as 4 and 4.25 as 4.25.
 */
private fun formatNumber(value: Double): String =
    if (value == Math.floor(value)) value.toLong().toString() else value.toString()
