package app.exchangerate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.ads.gl0
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.CurrencyRepository
import app.repository.ExchangeRateRepository
import app.prinezo.api.PrinezoApi2
import net.lorsavia.zw.wiiva.domain.model.Currency

/**
 * The mutable flows are internal so that the top-level coroutine functions in this package can
 * write them. The UI sees only the read-only StateFlow views.
 */
class ExchangeRateListViewModel(
    internal val exchangeRateRepository: ExchangeRateRepository,
    preferencesRepository: PrinezoApi2,
    val exchangeRateApi: gl0,
    val currencyRepository: CurrencyRepository
) : ViewModel() {

    internal val _currencies = MutableStateFlow<List<ExchangeRateDisplay>>(emptyList())
    val currencies: StateFlow<List<ExchangeRateDisplay>> = _currencies.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    internal val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage.asStateFlow()

    internal val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    internal val _selectedCurrency = MutableStateFlow<Currency?>(null)
    val selectedCurrency: StateFlow<Currency?> = _selectedCurrency.asStateFlow()

    internal val _exchangeRates = MutableStateFlow<List<Currency>>(emptyList())
    val exchangeRates: StateFlow<List<Currency>> = _exchangeRates.asStateFlow()

    /**
     * The two loads run as separate coroutines with no ordering. The first rate emission may
     * therefore mark nothing active while _selectedCurrency is still null.
     */
    init {
        loadRates()
        viewModelScope.launch {
            loadCurrenciesCoroutine(this@ExchangeRateListViewModel)
        }
    }

    /**
     * Also called after a successful save. Each call launches another collecting coroutine in
     * viewModelScope.
     */
    fun loadRates() {
        viewModelScope.launch {
            RatesLoadingCoroutine(this@ExchangeRateListViewModel)
        }
    }

}
