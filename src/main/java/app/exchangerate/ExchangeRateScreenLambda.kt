package app.exchangerate

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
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
    ) {}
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
