package listitems

import androidx.compose.runtime.State
import app.pos.ui.PaymentEntry
import app.pos.ui.PaymentScreenParts
import app.pos.ui.PaymentViewModel

/**
 * The row of a lazy list's item at an index, told apart by [kind]. Kind 1 is a payment of the
 * payment list, with its remove button.
 */
class ListRowContent(
    private val items: List<*>,
    private val state: State<*>,
    private val viewModel: Any?,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            1 -> {
                val entry = items[index as Int] as PaymentEntry
                PaymentScreenParts.compose(composer) { PaymentScreenParts.PaymentRow(entry, viewModel as PaymentViewModel, state) }
            }
            else -> throw IllegalArgumentException("ListRowContent kind $kind")
        }
        return Unit
    }
}
