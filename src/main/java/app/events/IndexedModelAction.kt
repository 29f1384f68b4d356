package app.events

import app.receipt2.PendingInvoicesViewModel

/**
 * A button's view model action, chosen by [index]. 23 is the pending-invoices panel's refresh
 * (ReceiptScreenLambda case 2): it fetches new invoices, then reloads the list.
 */
class IndexedModelAction(private val index: Int, private val viewModel: Any) : () -> Unit {
    override fun invoke() {
        when (index) {
            23 -> (viewModel as PendingInvoicesViewModel).refreshPendingInvoices()
            else -> throw IllegalArgumentException("IndexedModelAction $index")
        }
    }
}
