package app.pos.ui

import androidx.compose.runtime.State
import java.math.BigDecimal

/** One row of the payment methods on offer (at most two); a pick goes to [onMethodSelected]. */
class MethodRowContent(
    private val row: List<*>,
    private val viewModel: PaymentViewModel,
    private val onMethodSelected: (Any?, Any?, Any?) -> Unit,
    private val state: State<*>,
    private val remaining: BigDecimal,
    private val hasSelection: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        PaymentScreenParts.compose(composer) {
            PaymentScreenParts.MethodRow(row, onMethodSelected, state, remaining, hasSelection)
        }
        return Unit
    }
}
