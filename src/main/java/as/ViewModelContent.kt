package `as`

import app.pos.ui.PaymentScreenParts
import app.pos.ui.PaymentViewModel

/**
 * Slot content that acts on a view model, told apart by [kind]. Kind 13 is the credit dialog's
 * Cancel button on the payment screen.
 */
class ViewModelContent(private val kind: Int, private val viewModel: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            13 -> PaymentScreenParts.compose(composer) { PaymentScreenParts.CreditCancelButton(viewModel as PaymentViewModel) }
            else -> throw IllegalArgumentException("ViewModelContent kind $kind")
        }
        return Unit
    }
}
