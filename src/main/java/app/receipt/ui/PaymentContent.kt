package app.receipt.ui

import androidx.compose.runtime.State
import app.pos.ui.PaymentScreenParts
import app.pos.ui.PaymentViewModel
import java.math.BigDecimal

/**
 * Two slots of the payment screen, told apart by the constructor that built them: the bottom bar
 * (kind 0) and the credit dialog's body (kind 1).
 */
class PaymentContent private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val viewModel: PaymentViewModel,
    private val state: State<*>,
) : (Any?, Any?) -> Any? {

    /** The bottom bar: Back, and Confirm once [fullyPaid]. */
    constructor(fullyPaid: Boolean, onNavigateBack: () -> Unit, onConfirm: () -> Unit, viewModel: PaymentViewModel, state: State<*>) :
        this(0, fullyPaid, onNavigateBack, onConfirm, viewModel, state)

    /** The credit dialog's body: [amount] credited of the change, [remaining] paid out. */
    constructor(remaining: BigDecimal, amount: BigDecimal, viewModel: PaymentViewModel, exceedsLimit: Boolean, state: State<*>) :
        this(1, remaining, amount, exceedsLimit, viewModel, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> PaymentScreenParts.compose(composer) {
                PaymentScreenParts.BottomBar(first as Boolean, second as () -> Unit, third as () -> Unit, state)
            }
            else -> PaymentScreenParts.compose(composer) {
                PaymentScreenParts.CreditText(first as BigDecimal, second as BigDecimal, viewModel, third as Boolean, state)
            }
        }
        return Unit
    }
}
