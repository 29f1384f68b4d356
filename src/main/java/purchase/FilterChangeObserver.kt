/*
 * Routes a one-argument callback into PurchaseReceiptListViewModel, with kind picking the action.
 * Kinds 0 and 1 launch markReceiptSuspend on the view model's scope, with false and true. Kind 2
 * and every other kind set a filter state and then reload the receipts.
 */
package purchase

import android.util.Log

import androidx.lifecycle.viewModelScope

import app.db.entity.ReceiptStatus2

import kotlinx.coroutines.launch

class FilterChangeObserver(private val viewModel: PurchaseReceiptListViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must be a Long here, or this cast throws ClassCastException.
                val receiptId = p1 as Long
                viewModel.viewModelScope.launch { viewModel.markReceiptSuspend(receiptId, false) }
            }
            1 -> {
                val receiptId = p1 as Long
                viewModel.viewModelScope.launch { viewModel.markReceiptSuspend(receiptId, true) }
            }
            2 -> {
                val currency = p1 as String
                Log.d("PurchaseReceiptListVM", "Filtering by currency: $currency")
                // The currency is stored before loadReceipts runs, so the reload starts with the
                // new value already set.
                viewModel.currencyState.value = currency
                viewModel.loadReceipts()
            }
            else -> {
                // A null argument is accepted, so the status filter can be cleared to null before
                // the reload.
                val status = p1 as ReceiptStatus2?
                Log.d("PurchaseReceiptListVM", "Filtering by status: $status")
                viewModel.statusState.value = status
                Log.d("PurchaseReceiptListVM", "Status set to: ${viewModel.statusState.value}")
                viewModel.loadReceipts()
            }
        }
    }
}
