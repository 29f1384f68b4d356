package recompose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import app.checkout.OrdersListViewModel
import app.checkout.OrdersScreen
import app.checkout.renderStowedOrder
import net.lorsavia.zw.wiiva.domain.model.Order

/**
 * The restart of a lowered held-orders composable: the composer runs it again with the arguments
 * that it captured and the flags it was called with, marked as forced. [kind] 5 is a held order's
 * card (renderStowedOrder), 6 the held-orders screen (OrdersScreen); the tree builds no other kind.
 */
class RecomposeLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val modifier: Modifier,
    private val changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, force: Any?): Any? {
        when (kind) {
            5 -> renderStowedOrder(
                first as Order, second as () -> Unit, third as () -> Unit, fourth as () -> Unit, modifier,
                composer as Composer, p2.b_2.A(changed or 1),
            )
            6 -> OrdersScreen(
                first as OrdersListViewModel, second as () -> Unit, third as (Order) -> Unit, fourth as FragmentActivity,
                modifier, composer as Composer, p2.b_2.A(changed or 1),
            )
            else -> throw IllegalArgumentException("kind $kind is not built in the tree")
        }
        return Unit
    }
}
