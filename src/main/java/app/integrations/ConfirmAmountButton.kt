package app.integrations

import androidx.compose.runtime.State
import app.pos.ui.PaymentScreenParts
import app.pos.ui.PaymentViewModel

/**
 * A dialog's confirm button, told apart by [kind]. Kind 4 is the payment screen's credit dialog:
 * it credits the amount entered and is disabled while [exceedsLimit].
 */
class ConfirmAmountButton(
    private val viewModel: Any?,
    private val exceedsLimit: Boolean,
    private val state: State<*>,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            4 -> PaymentScreenParts.compose(composer) {
                PaymentScreenParts.CreditConfirmButton(viewModel as PaymentViewModel, exceedsLimit, state)
            }
            else -> throw IllegalArgumentException("ConfirmAmountButton kind $kind")
        }
        return Unit
    }
}
