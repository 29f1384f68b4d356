/*
 * Runs one of three loading jobs for a PosViewModel, picked by caseIndex when the object is built.
 * Case 0 combines the currency and exchange-rate flows. Case 1 observes categories keyed by the
 * string from loadLogs. Any other value marks the state as loading and then observes items. Each
 * flow is collected into a ConfigUpdateHandler with the same viewModel and index 0, 1 or 2, so
 * invoke suspends until that flow ends or fails. Failures raised upstream go to the flow's catch
 * operator, and anything thrown outside it is logged by the surrounding try.
 */
package app.pos.ui

import android.util.Log
import app.integrations.ViewModelLoadLambda
import app.repository.CurrencyRepository
import app.repository.ExchangeRateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

/**
 * Loading jobs of [PosViewModel]: currencies (case 0), categories (case 1) and items (other cases).
 */
class POSLoadCoroutine(
    private val viewModel: PosViewModel,
    private val caseIndex: Int,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: CoroutineScope) {
        // The scope parameter is not used by any branch, since each branch collects its flow in
        // the calling coroutine.
        when (caseIndex) {
            0 -> {
                try {
                    val repositories: CurrencyRateSources = viewModel.analytics
                    // If either field holds another type, the cast throws ClassCastException,
                    // which the try below catches and logs.
                    val currencies = (repositories.X as CurrencyRepository).observeCurrencies()
                    val exchangeRates = (repositories.Y as ExchangeRateRepository).observeExchangeRates()
                    val combineTransform = ViewModelLoadLambda(3, 4, null)
                    val combined = combine(currencies, exchangeRates, combineTransform as suspend (Any?, Any?) -> Any?)
                    // This catch only handles errors from the two source flows or the combine
                    // step; anything thrown while the handler processes a value passes through it
                    // to the outer try.
                    val flow = combined.catch { e -> Log.e("POSViewModel", "Error loading available currencies", e) }
                    flow.collect(ConfigUpdateHandler(viewModel, 0))
                } catch (e: Exception) {
                    Log.e("POSViewModel", "Error loading available currencies", e)
                }
            }
            1 -> {
                try {
                    // When loadLogs returns null, invoke returns at once, with no category
                    // observation and nothing logged.
                    val s = viewModel.preferencesRepository.loadLogs() ?: return
                    val categories = viewModel.categoryRepository.observeCategories(s)
                    val flow = categories.catch { e -> Log.e("POSViewModel", "Error loading categories", e) }
                    flow.collect(ConfigUpdateHandler(viewModel, 1))
                } catch (e: Exception) {
                    Log.e("POSViewModel", "Error loading categories", e)
                }
            }
            else -> {
                try {
                    val state = viewModel.state
                    // isLoading is set before collection starts; if a later step throws outside
                    // the flow, the catch below sets it back to false and adds an error message.
                    state.value = state.value.copy(isLoading = true)
                    viewModel.preferencesRepository.loadLogs()
                    val items = viewModel.itemRepository.observeItems()
                    val errorHandler = ViewModelLoadLambda(viewModel, null, 6)
                    // Upstream item errors go to errorHandler instead of the outer try, so that
                    // path does not apply the errorMessage update below.
                    val flow = items.catch(errorHandler as suspend FlowCollector<Nothing>.(Throwable) -> Unit)
                    flow.collect(ConfigUpdateHandler(viewModel, 2))
                } catch (e: Exception) {
                    Log.e("POSViewModel", "Error loading items", e)
                    val errorState = viewModel.state
                    errorState.value = errorState.value.copy(
                        isLoading = false, errorMessage = "Error loading items: ${e.message}")
                }
            }
        }
    }
}
