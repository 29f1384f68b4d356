package footers

import androidx.compose.runtime.State
import app.pos.ui.PaymentScreenParts

/**
 * The footer of the payment methods: while no customer is picked, the customer can be found by a
 * scanned QR code ([onScanQR]) or a loyalty card ([onLoyaltyCard]).
 */
class ActionRowContent(
    private val onScanQR: () -> Unit,
    private val onLoyaltyCard: () -> Unit,
    private val state: State<*>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        PaymentScreenParts.compose(composer) { PaymentScreenParts.CustomerActions(onScanQR, onLoyaltyCard, state) }
        return Unit
    }
}
