/*
 * Adapts the payment list to the three-argument form a scaffold body is called with. The
 * constructor keeps every value the list needs. Each invoke builds a new LazyListContent from
 * those fields and renders it with PaymentScreenParts.Body in the composer it was handed, so each
 * call starts from the captured values.
 */
package app.pos.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import java.math.BigDecimal

/**
 * The payment screen scaffold's body: its list ([LazyListContent]) in the scaffold's padding. The
 * arguments go on to the list in the order it takes them.
 */
class PaymentScaffoldContent(
    private val focusRequester: g3.p_2,
    private val remainingTotal: BigDecimal,
    private val availableMethods: List<*>,
    private val onAddTaxDetails: () -> Unit,
    private val onScanQR: () -> Unit,
    private val onScanLoyaltyCard: () -> Unit,
    private val onMethodSelected: Function3<*, *, *, *>?,
    private val viewModel: PaymentViewModel,
    private val state: State<*>,
    private val fullyPaid: Boolean,
    private val canPayFromBalance: Boolean,
    private val taxDetailsMissing: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The unchecked cast below makes onMethodSelected a non-null function, so a null value throws
     * here, before any method is picked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        // ArrayList(availableMethods) copies the methods on each call, so the list content never
        // shares the caller's list object.
        val content = LazyListContent(
            focusRequester, remainingTotal, ArrayList(availableMethods), onAddTaxDetails, onScanQR, onScanLoyaltyCard,
            onMethodSelected as (Any?, Any?, Any?) -> Unit, viewModel, state, fullyPaid, canPayFromBalance, taxDetailsMissing,
        )
        // padding must be a PaddingValues and composer a Composer, or the casts here and in
        // compose throw ClassCastException.
        PaymentScreenParts.compose(composer) { PaymentScreenParts.Body(padding as PaddingValues, content) }
        return Unit
    }
}
