/*
 * Returns the item content for the debit payments list. Index i selects the payment, a delete
 * click bound to i is remembered per onDelete and i, and !isSubmitting is passed to
 * showPaymentItem.
 */
package app.receipt4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.receipt.ui2.showPaymentItem
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment

fun PaymentItemContent(
    formState: DebitItemsUiState,
    onDelete: (Int) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { i ->
    val payment: Payment = formState.debitPayments[i]
    val onClick = remember(onDelete, i) { { onDelete(i) } }
    showPaymentItem(payment, onClick, !formState.isSubmitting)
}
