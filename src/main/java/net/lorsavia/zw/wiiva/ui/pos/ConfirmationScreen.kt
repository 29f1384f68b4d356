/*
 * Shows a sale's lines, total, payments and change as label-and-amount rows, each amount formatted
 * by money, and turns the confirm tap into one invoice request. The isCreating flag is shared by
 * the button's guard, its enabled state and its spinner. The flag goes true on the tap and returns
 * to false only when onInvoiceResult calls the lambda it is handed. The invoice manager is reached
 * through the ConfirmationFragment receiver and runs on the IO dispatcher, while the result
 * handler runs back in the composition's scope.
 */
package net.lorsavia.zw.wiiva.ui.pos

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
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.fiscal4.SaleBalanceContext
import app.fiscal4.ValidationResultBase
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * The last step of a sale: the lines, payments, customer and change, and the button that creates
 * the invoice. The receipt is built PENDING with its tax summaries and handed, with the sale's
 * [balance] postings, to the fragment's invoice manager off the main thread; the outcome goes to
 * [onInvoiceResult], whose callback ends the creating state.
 */
@Composable
internal fun ConfirmationFragment.ConfirmationScreen(
    lineItems: List<ReceiptLine>,
    totalAmount: BigDecimal,
    currency: String,
    customer: Customer?,
    invoiceNumber: String,
    payments: List<Payment>,
    changeMessage: String?,
    balance: SaleBalanceContext,
    buildReceipt: (ReceiptStatus, Boolean) -> Receipt,
    onInvoiceResult: suspend (ValidationResultBase, () -> Unit) -> Unit,
) {
    // Kept by remember, so it survives recompositions but starts false again when the screen is
    // composed anew.
    var isCreating by remember { mutableStateOf(false) }
    // Jobs launched in this scope are cancelled when the screen leaves the composition, so an
    // unfinished invoice request ends with it.
    val scope = rememberCoroutineScope()
    Scaffold(
        modifier = Modifier.testTag("confirmationScreen"),
        bottomBar = {
            Button(
                onClick = {
                    // A second tap while the invoice is being created does nothing.
                    if (!isCreating) {
                        // Set before launching, so a second tap that reaches onClick before the
                        // next recomposition still sees true.
                        isCreating = true
                        scope.launch {
                            // Every sale is issued as a fiscal invoice (stored VALIDATED, and signed
                            // on an activated device), so it always carries its tax summary.
                            val receipt = buildReceipt(ReceiptStatus.PENDING, true)
                            // withContext hands back the block's result and then resumes on the
                            // scope's dispatcher, so onInvoiceResult is not called on an IO
                            // thread.
                            val result: ValidationResultBase = withContext(Dispatchers.IO) { invoiceManager(receipt, balance) }
                            onInvoiceResult(result) { isCreating = false }
                        }
                    }
                },
                enabled = !isCreating,
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("confirmSaleButton"),
            ) {
                // The spinner replaces the label while creating, at the same time as the button is
                // disabled.
                if (isCreating) CircularProgressIndicator(modifier = Modifier.height(20.dp)) else Text("Confirm sale")
            }
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                Column {
                    // A blank number, such as "" or "  ", shows as "Invoice (new)".
                    Text("Invoice ${invoiceNumber.ifBlank { "(new)" }}", style = MaterialTheme.typography.titleMedium)
                    // A null customer shows as Walk-in.
                    Text("Customer: ${customer?.name ?: "Walk-in"}", style = MaterialTheme.typography.bodyMedium)
                }
            }
            // stripTrailingZeros then toPlainString turns a quantity of 2.000 into "2" and 1.50
            // into "1.5". toPlainString also turns 100, which stripping makes 1E+2, back into
            // "100".
            items(lineItems) { line ->
                ConfirmationRow("${line.receiptLineQuantity.stripTrailingZeros().toPlainString()} x ${line.receiptLineName}",
                    money(line.receiptLineTotal, currency))
            }
            item { HorizontalDivider() }
            item { ConfirmationRow("Total", money(totalAmount, currency), bold = true) }
            items(payments) { payment -> ConfirmationRow(payment.moneyTypeCode, money(payment.paymentAmount, currency)) }
            // The change item is added only when a message is given.
            if (changeMessage != null) {
                item {
                    Spacer(Modifier.height(8.dp))
                    Text(changeMessage, modifier = Modifier.testTag("changeMessage"))
                }
            }
        }
    }
}

@Composable
private fun ConfirmationRow(label: String, amount: String, bold: Boolean = false) {
    val style = if (bold) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium
    // SpaceBetween puts the label at the left edge and the amount at the right edge.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = style)
        Text(amount, style = style)
    }
}

/**
 * %.2f rounds a BigDecimal half up, so 12.345 with "USD" gives "12.35 USD"; the default locale
 * picks the decimal separator.
 */
private fun money(amount: BigDecimal, currency: String): String = "%.2f %s".format(amount, currency)
