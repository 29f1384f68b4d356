package app.pos.ui

/**
 * A payment screen action on its view model, told apart by [kind]. Kind 0 dismisses the credit
 * dialog, crediting nothing.
 */
class PaymentViewModelAction(private val viewModel: PaymentViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.resetEditing()
            else -> throw IllegalArgumentException("PaymentViewModelAction kind $kind")
        }
    }
}
