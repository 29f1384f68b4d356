/*
 * Renders one of two Compose views, chosen by which constructor built the object: an editable
 * debit line row, or top-bar actions for a receipt. The row shows a checkbox, the line's name, its
 * original quantity and price, and, once the line is selected, two decimal text fields. Each
 * field's Done key runs a KeyboardActionHandler that parses the text, passes the number to a
 * callback and clears focus. The top-bar view shows a new-sale button and, for fiscal invoices, a
 * dropdown with print, credit note and debit note actions. Callers draw either view by calling
 * Content() from a composable.
 */
package app.receipt4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType

/**
 * The primary constructor is private, so instances come only from the two secondary constructors.
 * Each one sets variant and fills just the nullable fields its render path later reads with !!,
 * leaving the rest null.
 */
class DebitItemsCard private constructor(
    private val variant: Int,
    private val content: CreditLineItem? = null,
    private val enabled: Boolean = false,
    private val onBack: () -> Unit,
    private val amountState: MutableState<String>? = null,
    private val onAmountChanged: ((Double) -> Unit)? = null,
    private val focusManager: FocusManager? = null,
    private val reasonState: MutableState<String>? = null,
    private val onReasonChanged: ((Double) -> Unit)? = null,
    private val receipt: Receipt? = null,
    private val isMenuExpanded: MutableState<Boolean>? = null,
    private val onPrint: (() -> Unit)? = null,
    private val uiState: ReceiptDetailUiState? = null,
    private val onCreditNote: (() -> Unit)? = null,
    private val onDebitNote: (() -> Unit)? = null
) {
    /**
     * Builds the debit line row (variant 0). Every field that renderDebitItems dereferences is
     * required here, so its !! checks cannot fail for objects built this way.
     */
    constructor(
        content: CreditLineItem,
        onBack: () -> Unit,
        enabled: Boolean,
        amountState: MutableState<String>,
        onAmountChanged: (Double) -> Unit,
        focusManager: FocusManager,
        reasonState: MutableState<String>,
        onReasonChanged: (Double) -> Unit
    ) : this(
        variant = 0,
        content = content,
        enabled = enabled,
        onBack = onBack,
        amountState = amountState,
        onAmountChanged = onAmountChanged,
        focusManager = focusManager,
        reasonState = reasonState,
        onReasonChanged = onReasonChanged
    )

    /**
     * Builds the top-bar view (variant 1), supplying the receipt, the menu state, the ui state and
     * the three menu callbacks that renderTopBar reads.
     */
    constructor(
        enabled: Boolean,
        onBack: () -> Unit,
        receipt: Receipt,
        isMenuExpanded: MutableState<Boolean>,
        onPrint: () -> Unit,
        uiState: ReceiptDetailUiState,
        onCreditNote: () -> Unit,
        onDebitNote: () -> Unit
    ) : this(
        variant = 1,
        enabled = enabled,
        onBack = onBack,
        receipt = receipt,
        isMenuExpanded = isMenuExpanded,
        onPrint = onPrint,
        uiState = uiState,
        onCreditNote = onCreditNote,
        onDebitNote = onDebitNote
    )

    @Composable
    fun Content() {
        // Only 0 selects the row; any other value, which from the constructors can only be 1,
        // selects the top bar.
        when (variant) {
            0 -> renderDebitItems()
            else -> renderTopBar()
        }
    }

    @Composable
    private fun renderDebitItems() {
        val item = content!!

        Column(modifier = Modifier.padding(16.dp)) {
            Row(modifier = Modifier.Companion.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The checkbox shows item.isSelected but keeps no state of its own. A tap only
                // calls onBack, so the tick changes only if the caller passes in an updated item.
                Checkbox(
                    checked = item.isSelected,
                    onCheckedChange = { onBack() },
                    enabled = enabled
                )
                Spacer(modifier = Modifier.Companion.width(8.dp))
                Column(modifier = Modifier.Companion.weight(1f)) {
                    Text(
                        item.originalLine.receiptLineName,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The price is formatted to two decimals with the default locale, so 3.5 shows
                    // as 3.50, and the decimal separator follows the device locale.
                    Text(
                        "Original: ${item.originalLine.receiptLineQuantity} @ ${
                            String.format(
                                "%.2f",
                                item.linePrice
                            )
                        }",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // For ordinary numbers this holds only when creditedQuantity is above zero.
                    // With a max of 5 and 2 credited, 3 < 5 shows the line; with nothing credited,
                    // 5 < 5 hides it.
                    if (item.maxCreditQuantity - item.creditedQuantity < item.maxCreditQuantity) {
                        Text(
                            "Available to credit: ${
                                item.leftToCredit
                            }",
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
            // The input fields exist only while the line is selected, so the amount and reason
            // states are not read before then.
            if (item.isSelected) {
                Spacer(modifier = Modifier.Companion.height(12.dp))
                Row(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reading the state's value during composition makes Compose recompose this
                    // row whenever the text changes.
                    val currentAmount = amountState!!.value
                    // remember keeps one handler across recompositions and builds a new one only
                    // when the state, callback or focus manager changes. Variant 0 resets
                    // unparsable text to 0 when Done is pressed.
                    val amountAction = remember(amountState, onAmountChanged, focusManager) {
                        KeyboardActionHandler(focusManager!!, amountState, onAmountChanged!!, 0)
                    }

                    OutlinedTextField(
                        value = currentAmount,
                        onValueChange = { newAmount ->
                            amountState.value = newAmount
                        },
                        modifier = Modifier.Companion.weight(1f),
                        enabled = enabled,
                        label = { Text("Quantity") },
                        supportingText = if (item.hasError) {
                            { Text("Max: ${item.leftToCredit}") }
                        } else null,
                        isError = item.hasError,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = amountAction),
                    )

                    val currentReason = reasonState!!.value
                    // The reason field gets its own handler with variant 1, which resets
                    // unparsable text to 0.00 and passes 0.0 to onReasonChanged.
                    val reasonAction = remember(reasonState, onReasonChanged, focusManager) {
                        KeyboardActionHandler(focusManager!!, reasonState, onReasonChanged!!, 1)
                    }

                    OutlinedTextField(
                        value = currentReason,
                        onValueChange = { newReason ->
                            reasonState.value = newReason
                        },
                        modifier = Modifier.Companion.weight(1f),
                        enabled = enabled,
                        label = { Text("Amount") },
                        isError = item.hasError,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = reasonAction),
                    )
                }
            }
        }
    }

    @Composable
    private fun renderTopBar() {
        // This assertion fails only for an object built by the row constructor; the top-bar
        // constructor always supplies a receipt.
        val currentReceipt = receipt!!

        // New sale button
        if (!enabled) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.Companion.testTag("newSaleButton")
            ) {
                Text("New sale")
            }
        }

        // Options menu for fiscal invoices
        if (currentReceipt.receiptType == ReceiptType.FiscalInvoice && !enabled) {
            // The expanded flag is a MutableState held by the caller, so the menu's open state
            // lives outside this object and survives recomposition.
            val menuExpanded = isMenuExpanded!!
            Box {
                IconButton(
                    onClick = { menuExpanded.value = true },
                    modifier = Modifier.Companion.testTag("moreOptionsButton")
                ) {
                    Row {
                        Text("More")
                        Column {
                            Text("Options")
                        }
                    }
                }

                // The menu reads menuExpanded.value, so the button above opens it by setting the
                // flag to true. A dismiss request, such as a tap outside the menu, sets it back to
                // false.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false }
                ) {
                    // Each item clears the flag before running its callback, so the menu closes
                    // whatever the callback does. Print is disabled while uiState.isPrinting is
                    // true.
                    DropdownMenuItem(
                        text = { Text("Print receipt") },
                        onClick = {
                            menuExpanded.value = false
                            onPrint!!()
                        },
                        enabled = !uiState!!.isPrinting
                    )
                    DropdownMenuItem(
                        text = { Text("Credit note") },
                        onClick = {
                            menuExpanded.value = false
                            onCreditNote!!()
                        }
                    )
                    DropdownMenuItem(
                        text = { Text("Debit note") },
                        onClick = {
                            menuExpanded.value = false
                            onDebitNote!!()
                        }
                    )
                }
            }
        }
    }
}
