package sections

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.pos.ui.PaymentScreenParts
import app.pos.ui.PaymentViewModel
import java.math.BigDecimal

/**
 * A list section, told apart by [kind]. Kind 3 is the payment list's header: the total, what is
 * still to pay and the amount field.
 */
class SectionContent(
    private val isComplete: Boolean,
    private val viewModel: Any?,
    private val focusRequester: FocusRequester,
    private val amount: BigDecimal,
    private val state: State<*>,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            3 -> PaymentScreenParts.compose(composer) {
                PaymentScreenParts.Header(isComplete, viewModel as PaymentViewModel, focusRequester, amount, state)
            }
            else -> throw IllegalArgumentException("SectionContent kind $kind")
        }
        return Unit
    }
}
