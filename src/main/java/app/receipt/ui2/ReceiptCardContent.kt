/*
 * Lays out a receipt card as one scrolling list: a header with totals, an "Items" title, one row
 * per receipt line, a lines footer, the payments, the buyer controls, optional taxes and then the
 * actions. The function keeps no state of its own; the callbacks and state it is given go straight
 * to the child composables. The taxes section depends on showTaxes.value, so changing that state
 * recomposes the list with or without it.
 */
package app.receipt.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.holder.ViewModelHolder
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine

/** Card content: the whole receipt as one LazyColumn. */
@Composable
fun ColumnScope.ReceiptCardContent(
    receipt: Receipt,
    totals: List<Any?>,
    onHeaderAction: (Boolean) -> Unit,
    showTaxes: MutableState<Boolean>,
    viewModel: ReceiptViewModel,
    receiptLines: List<ReceiptLine>,
    onLineClick: (ReceiptLine) -> Unit,
    onBuyerDismissed: (Boolean) -> Unit,
    onCustomerSelected: (CustomerResponse?) -> Unit,
    onAddNewCustomer: (CustomerResponse) -> Unit,
    isSubmitting: Boolean,
    onVoidItems: (List<ReceiptLine>) -> Unit,
    viewModelHolder: ViewModelHolder,
    showProgressDialog: Boolean
) {
    // The testTag lets UI tests find the list, and each item is placed 8dp from the next.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(8.dp).testTag("receiptScreen"),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            ReceiptHeader(
                receipt = receipt,
                totals = totals,
                onAction = onHeaderAction,
                showTaxes = showTaxes,
                viewModel = viewModel
            )
        }

        item {
            Text("Items", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(vertical = 8.dp))
            // This spacer adds to the 8dp list spacing, so the rows start 16dp below the title.
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The rows come from receipt.receiptLines; the receiptLines parameter is handed to every
        // row and does not set how many rows there are.
        items(receipt.receiptLines) { line ->
            ReceiptContent(
                item = line,
                receiptLines = receiptLines,
                receipt = receipt,
                viewModel = viewModel,
                showTaxes = showTaxes
            )
        }

        item {
            ReceiptLinesFooter(receipt = receipt, onLineClick = onLineClick)
        }

        item {
            Text("Payments", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(vertical = 8.dp))
        }

        // There is one row per payment, so with no payments only the "Payments" title is shown.
        items(receipt.receiptPayments) { payment ->
            PaymentRow(payment = payment)
        }

        item {
            BuyerDismissSection(onBuyerDismissed = onBuyerDismissed)
        }

        item {
            // The buyer counts as B2C only when both the register name and the TIN are null; for
            // example, a buyer with a TIN but no name is not B2C.
            BuyerSection(
                isB2C = receipt.buyerData.buyerRegisterName == null && receipt.buyerData.buyerTIN == null,
                onCustomerSelected = { onCustomerSelected(it) }
            )
        }

        // The title and the tax rows sit under one check, so they appear or disappear together.
        if (showTaxes.value) {
            item {
                Text("Taxes", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(vertical = 8.dp))
            }
            items(receipt.receiptTaxes) { tax ->
                TaxRow(tax = tax)
            }
        }

        item {
            ReceiptActions(
                receipt = receipt,
                onAddNewCustomer = onAddNewCustomer,
                isSubmitting = isSubmitting,
                onVoidItems = onVoidItems,
                viewModelHolder = viewModelHolder,
                showProgressDialog = showProgressDialog
            )
        }
    }
}
