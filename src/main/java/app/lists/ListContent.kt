package app.lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.receipt2.PendingInvoicesUiState
import app.receipt2.PendingInvoicesViewModel
import app.receipt2.ReceiptListItem
import app.ui.screens.ScreenLambdas
import u6.v_2

/**
 * The pending-invoices panel's list (ReceiptScreenLambda case 2): a row for each loaded invoice
 * (ReceiptListItem case 0: fiscalise, then [onFirstAction] with the receipt's id; open it through
 * [onSecondAction]; dismiss), and, when the view model loaded fewer than are pending, the line
 * that says so (ScreenLambdas 3).
 */
class ListContent(
    private val uiState: State<*>,
    private val viewModel: PendingInvoicesViewModel,
    private val navigator: v_2,
    private val onFirstAction: (Any?) -> Unit,
    private val onSecondAction: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val state = uiState as MutableState<*>
        val current = state.value as PendingInvoicesUiState
        val receipts = current.pendingReceipts
        val row = ReceiptListItem(receipts, viewModel, navigator, onFirstAction, onSecondAction, state)
        scope.items(receipts.size) { index -> row.invoke(this, index, currentComposer, 0) }
        if (receipts.size < current.totalPendingCount) {
            scope.item(null, null, ScreenLambdas(state, 3) as @Composable LazyItemScope.() -> Unit)
        }
    }
}
