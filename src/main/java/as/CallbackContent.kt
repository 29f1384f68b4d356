package `as`

import app.pos.ui.PaymentScreenParts

/**
 * Slot content that calls back [callback], told apart by [kind]. Kind 24 is the payment screen's
 * top bar, whose back arrow calls it.
 */
class CallbackContent(private val kind: Int, private val callback: () -> Unit) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            24 -> PaymentScreenParts.compose(composer) { PaymentScreenParts.TopBar(callback) }
            else -> throw IllegalArgumentException("CallbackContent kind $kind")
        }
        return Unit
    }
}
