/*
 * Keeps the arguments of one PaymentScreen run so it can be called again. invoke passes them back
 * unchanged with the new composer, and passes changed or 1 to p2.b_2.A, so a changed of 6 goes in
 * as 7.
 */
package app.pos.ui

/** Recomposes [PaymentScreen] with the arguments of its last run. */
class PaymentScreenRestart(
    private val viewModel: PaymentViewModel,
    private val onNavigateBack: () -> Unit,
    private val onScanQR: () -> Unit,
    private val onScanLoyaltyCard: () -> Unit,
    private val onAddTaxDetails: () -> Unit,
    private val onSelectCustomer: () -> Unit,
    private val onConfirm: () -> Unit,
    private val content: jl.o_2<*, *, *, *>?,
    private val changed: Int,
) : (Any?, Any?) -> Any? {
    /**
     * force is not read; only the composer differs between reruns.
     */
    override fun invoke(composer: Any?, force: Any?): Any? {
        PaymentScreen(viewModel, onNavigateBack, onScanQR, onScanLoyaltyCard, onAddTaxDetails, onSelectCustomer, onConfirm, content,
            composer as p2.r_2, p2.b_2.A(changed or 1))
        return Unit
    }
}
