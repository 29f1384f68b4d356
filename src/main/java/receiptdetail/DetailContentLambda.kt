package receiptdetail

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.viewModelScope
import app.receipt4.ReceiptDetailActions
import app.receipt4.ReceiptDetailCreditHandler
import app.receipt4.ReceiptScreens
import app.receipt4.renderPaymentScreen
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.ui.receipt.detail.DebitItemsFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment

/**
 * The whole content of a receipt fragment's ComposeView, picked by kind: 0 the debit items screen
 * of a DebitItemsFragment, 2 the receipt detail screen of a ReceiptDetailFragment. Each follows
 * its view model's state. Another kind, or a fragment of the wrong type, fails with
 * IllegalStateException or ClassCastException when composed.
 */
class DetailContentLambda(
    private val kind: Int,
    private val fragment: Any
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        MaterialTheme {
            when (kind) {
                0 -> DebitItemsContent(fragment as DebitItemsFragment)
                2 -> ReceiptDetailContent(fragment as ReceiptDetailFragment)
                else -> throw IllegalStateException("DetailContentLambda: no content of kind $kind")
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/**
 * The receipt detail screen wired to ReceiptDetailActions, whose codes are the detail actions,
 * and to ReceiptDetailCreditHandler for the credit and debit type dialogs.
 */
@Composable
private fun ReceiptDetailContent(fragment: ReceiptDetailFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.statusFlow.collectAsState()
    val onTypeSelected = ReceiptDetailCreditHandler(fragment)
    fun action(code: Int): () -> Unit {
        val handler = ReceiptDetailActions(fragment, code)
        return { handler.invoke() }
    }
    ReceiptScreens.renderReceiptScreen(
        receipt = state.receipt,
        title = state.receipt?.invoiceNo,
        state = state,
        activity = fragment.activity,
        onBack = action(3),
        onPrint = action(7),
        onShare = action(8),
        onCreditNote = action(9),
        onDebitNote = action(10),
        onCreditTypeSelected = onTypeSelected,
        onDismissCreditDialog = action(0),
        onDebitTypeSelected = onTypeSelected,
        onDismissDebitDialog = action(1),
        onDismissCreditError = action(2),
        onNewSale = action(4),
        onSubmitToAuthority = action(5),
        onDuplicate = action(6),
        isCashier = viewModel.sessionManager.currentRole == CashierRole.CASHIER
    )
}

/** The debit items screen wired to the debit note view model. */
@Composable
private fun DebitItemsContent(fragment: DebitItemsFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.debitLineFlow.collectAsState()
    renderPaymentScreen(
        state,
        { fragment.findNavController().popBackStack() },
        viewModel::toggleLine,
        viewModel::setNewPrice,
        viewModel::addPayment,
        viewModel::removePayment,
        { viewModel.viewModelScope.launch { viewModel.submitDebitNote() } },
        { viewModel.selectAll(true) },
        { viewModel.selectAll(false) },
        viewModel::dismissError,
        Modifier,
        androidx.compose.runtime.currentComposer,
        0
    )
}
