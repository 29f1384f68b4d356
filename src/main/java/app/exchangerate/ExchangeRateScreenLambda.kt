package app.exchangerate

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Composable
private fun AddExchangeRateFab(viewModel: ExchangeRateListViewModel) {
    val colors = MaterialTheme.colorScheme
    // The FAB only sets _isSaving to true; no save happens here.
    FloatingActionButton(
        onClick = { viewModel._isSaving.value = true },
        modifier = Modifier.testTag("addExchangeRateFab"),
        containerColor = colors.primary,
        contentColor = colors.onPrimary,
    ) { Text("Add rate") }
}

/**
 * The save runs in viewModelScope, so it outlives the composition and is cancelled only when the
 * view model is cleared.
 */
private fun saveExchangeRate(viewModel: ExchangeRateListViewModel): (String, Double) -> Unit =
    { toCurrency, rate ->
        viewModel.viewModelScope.launch {
            SaveRateCoroutine(viewModel, toCurrency, rate)
        }
    }

/**
 * The two pieces that the rate list hands its scaffold and its form: [kind] 0 is the add-rate
 * button (invoked as a composable with the composer and the changed flags), any other kind is
 * the form's save, invoked with the target currency code and the rate.
 */
class ExchangeRateListAction(
    private val viewModel: ExchangeRateListViewModel,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val fab: @Composable () -> Unit = { AddExchangeRateFab(viewModel) }
                (fab as (Composer, Int) -> Unit)(first as Composer, second as Int)
            }
            else -> saveExchangeRate(viewModel)(first as String, (second as Number).toDouble())
        }
        return Unit
    }
}

/** Closes (kind 1) or opens (kind 0) the add-rate form, as ToggleAction does. */
typealias ExchangeRateListCallback = ToggleAction
