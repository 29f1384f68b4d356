package app.pos.ui

import androidx.compose.runtime.State

/**
 * A payment list section about the customer's money, by [mode]: 0 the customer's balance with the
 * button that pays from it, 1 (once the payments cover the total) the change due and its credit to
 * the customer.
 */
class AmountSectionContent(
    private val viewModel: PaymentViewModel,
    private val state: State<*>,
    private val mode: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (mode) {
            0 -> PaymentScreenParts.compose(composer) { PaymentScreenParts.BalanceSection(viewModel, state) }
            else -> PaymentScreenParts.compose(composer) { PaymentScreenParts.ChangeSummary(viewModel, state) }
        }
        return Unit
    }
}
