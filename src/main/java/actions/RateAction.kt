package actions

import androidx.compose.runtime.MutableState
import app.exchangerate.ExchangeRateListViewModel
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate

/**
 * An exchange-rate action chosen by kind. Kind 25 is the confirm button of the delete dialog
 * (ComposeContentLambda's rate action block): it deletes [rate] and closes the dialog by clearing
 * [state], the rate waiting to be deleted, as the dialog's dismiss does.
 */
class RateAction(
    val viewModel: ExchangeRateListViewModel,
    val rate: ExchangeRate,
    val state: MutableState<*>,
    val kind: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            25 -> {
                viewModel.deleteExchangeRate(rate)
                (state as MutableState<ExchangeRate?>).value = null
            }
            else -> throw IllegalArgumentException("RateAction kind $kind")
        }
    }
}
