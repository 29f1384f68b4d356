package selection

import androidx.compose.runtime.MutableState
import net.lorsavia.zw.wiiva.domain.model.Currency

/**
 * The click on one item of a currency menu. Kind 24 (the exchange-rate form's target currency)
 * picks the item's currency code and closes the menu.
 */
class AddItemContinuation(
    @JvmField val currency: Currency,
    @JvmField val selectedCodeState: MutableState<String>,
    @JvmField val menuExpandedState: MutableState<Boolean>,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        if (kind != 24) throw IllegalArgumentException("AddItemContinuation kind $kind")
        selectedCodeState.value = currency.currencyCode
        menuExpandedState.value = false
    }
}
