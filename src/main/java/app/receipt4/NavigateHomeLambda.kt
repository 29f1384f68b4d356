package app.receipt4

import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies for [ReceiptDetailFragment]: [arity] 0 navigates to the POS screen matching the
 * stored mode, the others collect the view model's flows.
 */
class NavigateHomeLambda(val fragment: ReceiptDetailFragment, val arity: Int) :
    suspend (CoroutineScope) -> Unit {

    /** The form the Java click handlers use, with an unused completion slot. */
    constructor(fragment: ReceiptDetailFragment, completion: Continuation<*>?, arity: Int) : this(fragment, arity)

    override suspend fun invoke(scope: CoroutineScope) {
        when (arity) {
            0 -> {
                // Only the exact string "CANTEEN" picks the canteen screen. Any other value,
                // including null, goes to the standard POS.
                val mode = fragment.receiptDetailService?.loadTaxRates()
                if (mode == "CANTEEN") {
                    fragment.findNavController().navigate(R.id.nav_canteen_pos, null)
                } else {
                    fragment.findNavController().navigate(R.id.nav_pos, null)
                }
            }
            1 -> {
                // collect suspends until the flow completes or the scope is cancelled, so branches
                // 1 and up run for the life of the coroutine.
                fragment.viewModel.eventFlow.collect(ReceiptDetailNavigator(fragment, 0))
            }
            2 -> {
                fragment.viewModel.statusFlow.collect(ReceiptDetailNavigator(fragment, 1))
            }
            else -> {
                fragment.viewModel.statusFlow.collect(ReceiptStateReader.INSTANCE)
            }
        }
    }
}
