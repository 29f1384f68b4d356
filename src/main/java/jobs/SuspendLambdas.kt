package jobs

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.ui.orders.OrdersListFragment

/**
 * Suspend blocks launched by the screens' callbacks; [kind] selects the block, [owner] and [value]
 * are what it is bound to. Kind 10 is the order picked on the orders list (DispatchLambda kind 8).
 */
class SuspendLambdas(
    private val owner: Any?,
    private val value: Any?,
    private val kind: Int,
) : Function2<Any?, kotlin.coroutines.Continuation<*>, Any?> {
    /** The suspend-lambda form the launches build: owner, value, continuation slot and kind. */
    constructor(owner: Any?, value: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(owner, value, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, completion: kotlin.coroutines.Continuation<*>): Any? =
        (this::execute as suspend (Any?) -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion as kotlin.coroutines.Continuation<Any?>)

    suspend fun execute(receiver: Any?): Any? {
        when (kind) {
            10 -> {
                val fragment = owner as OrdersListFragment
                val order = value as Order
                // The POS screen listens for "order_selected" and takes the order back into its
                // cart by the uuid under "selected_order_uuid"; the orders list then closes.
                val bundle = Bundle()
                bundle.putString("selected_order_uuid", order.uuid)
                fragment.setFragmentResult("order_selected", bundle)
                fragment.findNavController().popBackStack()
                return Unit
            }
            else -> throw IllegalArgumentException("SuspendLambdas kind $kind")
        }
    }
}
