/*
 * Supplies the content of an animated visibility block for one receipt. The constructor that is
 * used sets the mode. Each invocation builds two callbacks around viewModel and onDismiss, keeps
 * them through L and h0, and hands them to the buyer screen in mode 0 or the payment screen in
 * mode 1.
 */
package app.receipt.ui2

import app.checkout2.AddPaymentScreenKt
import app.checkout2.BuyerScreens
import app.composables.ReceiptScreenLambda
import app.currency.ui.CallbackInvoker
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import app.bridge2.r_2
import java.math.BigDecimal
import p2.L
import p2.h0
import p2.g
import p2.i

/** AnimatedVisibility content: mode 0 shows the buyer data entry, mode 1 the payment entry. */
class ReceiptAnimatedContent : Function3<g1.l, r_2, Int, Unit> {
    val mode: Int
    val receipt: Receipt
    val viewModel: ReceiptViewModel
    val onDismiss: Function1<Any, Unit>

    /**
     * Argument order picks the mode: receipt first gives mode 1, and viewModel first gives mode 0.
     */
    constructor(receipt: Receipt, viewModel: ReceiptViewModel, onDismiss: Function1<Any, Unit>) {
        mode = 1
        this.receipt = receipt
        this.viewModel = viewModel
        this.onDismiss = onDismiss
    }

    constructor(viewModel: ReceiptViewModel, onDismiss: Function1<Any, Unit>, receipt: Receipt) {
        mode = 0
        this.viewModel = viewModel
        this.onDismiss = onDismiss
        this.receipt = receipt
    }

    override fun invoke(keyedObject: g1.l, composer: r_2, changeMask: Int) {
        when (mode) {
            0 -> {
                // or does not short-circuit, so both i and g run on every call even when the first
                // already returns true.
                val inputsChanged = composer.i(viewModel) or composer.g(onDismiss)
                var onComplete = composer.L()
                val empty = p2.m_2.a
                if (inputsChanged || onComplete === empty) {
                    onComplete = OAuthResultContinuation(viewModel, onDismiss)
                    composer.h0(onComplete)
                }
                // onAddNew depends only on onDismiss, so its check ignores viewModel.
                val dismissChanged = composer.g(onDismiss)
                var onAddNew = composer.L()
                if (dismissChanged || onAddNew === empty) {
                    onAddNew = CallbackInvoker(12, onDismiss)
                    composer.h0(onAddNew)
                }
                BuyerScreens.addBuyerScreen(
                    onComplete as jl.r_2<Any?, Any?, Any?, Any?, Any?, Any?, Unit>, onAddNew as () -> Unit, viewModel.customerRepository,
                    viewModel.preferenceRepo, receipt.buyerData, composer, 0, 0
                )
            }
            else -> {
                val receiptTotal = receipt.receiptTotal.toDouble()
                // amountDue is receiptTotal minus the sum of all paymentAmount values. A total of
                // 100 with payments of 30 and 20 gives 50.0, and with no payments it equals the
                // total. The conversion to Double happens only after the BigDecimal arithmetic.
                val amountDue = receipt.receiptPayments.fold(BigDecimal.ZERO) { acc, p ->
                    acc.add(p.paymentAmount)
                }.let { receipt.receiptTotal.subtract(it).toDouble() }
                val inputsChanged = composer.i(viewModel) or composer.g(onDismiss)
                var onConfirm = composer.L()
                val empty = p2.m_2.a
                if (inputsChanged || onConfirm === empty) {
                    onConfirm = ReceiptScreenLambda(viewModel, 2, onDismiss)
                    composer.h0(onConfirm)
                }
                val dismissChanged = composer.g(onDismiss)
                var onBack = composer.L()
                if (dismissChanged || onBack === empty) {
                    onBack = CallbackInvoker(10, onDismiss)
                    composer.h0(onBack)
                }
                AddPaymentScreenKt.addPaymentScreen(
                    receiptTotal, amountDue, onConfirm as (Any?, Any?) -> Unit, onBack as () -> Unit,
                    null, composer, 0
                )
            }
        }
    }
}
