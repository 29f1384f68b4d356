package dialogs

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.ActionLambda
import app.checkout.OrdersListViewModel
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.Order

/**
 * A dialog button in the lowered form (the composer and the changed flags), chosen by [kind]: 11
 * is the held-orders cancel dialog's confirm button (OrdersScreen), which cancels [order] in
 * [scope] and then clears [selection] (ActionLambda 5).
 */
class OrderActionLambda(
    @JvmField val scope: CoroutineScope,
    @JvmField val viewModel: OrdersListViewModel,
    @JvmField val order: Order,
    @JvmField val selection: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = when (kind) {
            11 -> { { ConfirmCancelButton(scope, viewModel, order, selection) } }
            else -> throw IllegalArgumentException("OrderActionLambda kind $kind is not built by the program")
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun ConfirmCancelButton(
    scope: CoroutineScope,
    viewModel: OrdersListViewModel,
    order: Order,
    selection: MutableState<Any?>,
) {
    val onConfirm = remember(scope, viewModel, order, selection) {
        ActionLambda(scope, viewModel, order, selection, 5)
    }
    TextButton(onClick = { onConfirm() }) { Text("Yes") }
}
