package app.exchangerate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.CurrencyRepository
import app.repository.ExchangeRateRepository
import app.prinezo.api.PrinezoApi2
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The mutable flows are internal so that the top-level coroutine functions in this package can
 * write them. The UI sees only the read-only StateFlow views.
 */
class ExchangeRateListViewModel(
    internal val exchangeRateRepository: ExchangeRateRepository,
    preferencesRepository: PrinezoApi2,
    val exchangeRateApi: SaveExchangeRateUseCase,
    val currencyRepository: CurrencyRepository
) : ViewModel() {

    internal val _currencies = MutableStateFlow<List<ExchangeRateDisplay>>(emptyList())
    val currencies: StateFlow<List<ExchangeRateDisplay>> = _currencies.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    @JvmField val isLoading: MutableStateFlow<Boolean> = _isLoading

    internal val _errorMessage = MutableStateFlow("")
    @JvmField val errorMessage: MutableStateFlow<String> = _errorMessage

    internal val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    internal val _selectedCurrency = MutableStateFlow<Currency?>(null)
    val selectedCurrency: StateFlow<Currency?> = _selectedCurrency.asStateFlow()

    internal val _exchangeRates = MutableStateFlow<List<Currency>>(emptyList())
    val exchangeRates: StateFlow<List<Currency>> = _exchangeRates.asStateFlow()

    /** The rates that the list shows: those not deleted, as RatesLoadingCoroutine reads them. */
    @JvmField val mutableExchangeRates = MutableStateFlow<List<ExchangeRate>>(emptyList())

    /**
     * The base currency that the rates are from; the form's "from" currency. It is the one the
     * currency repository gives as current.
     */
    @JvmField val mutableEditingCurrency: MutableStateFlow<Currency?> = _selectedCurrency

    // The flows under the names that the list screen, its jobs and its actions use. isSaving is
    // whether the add-rate form is open: the add button sets it, a save or a dismiss clears it.
    @JvmField val mutableIsLoading: MutableStateFlow<Boolean> = _isLoading
    @JvmField val mutableIsSaving: MutableStateFlow<Boolean> = _isSaving
    val ratesFlow: StateFlow<List<ExchangeRate>> = mutableExchangeRates.asStateFlow()
    val listStateFlow: StateFlow<Boolean> = _isLoading.asStateFlow()
    val messageFlow: StateFlow<String> = _errorMessage.asStateFlow()
    val showFormFlow: StateFlow<Boolean> = _isSaving.asStateFlow()
    val editingCurrencyFlow: StateFlow<Currency?> = _selectedCurrency.asStateFlow()

    /** The organisation's active currencies, which a rate can be set for. */
    val activeCurrenciesFlow: StateFlow<List<Currency>> = _exchangeRates
        .map { currencies -> currencies.filter { it.isActive } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Saves the rate from the base currency to [toCurrency] (SaveRateCoroutine). */
    fun saveExchangeRate(toCurrency: String, rate: Double) {
        viewModelScope.launch { SaveRateCoroutine(this@ExchangeRateListViewModel, toCurrency, rate) }
    }

    /** Deletes a rate by marking it deleted, so the deletion syncs like any other change. */
    fun deleteExchangeRate(rate: ExchangeRate) {
        viewModelScope.launch {
            exchangeRateRepository.saveExchangeRate(rate.copy(deletedAt = System.currentTimeMillis()))
                .onFailure { _errorMessage.value = "Error deleting rate: ${it.message}" }
        }
    }

    private var ratesJob: Job? = null

    /**
     * The two loads run as separate coroutines with no ordering. The first rate emission may
     * therefore mark nothing active while _selectedCurrency is still null, so the rates are
     * loaded again once it is set.
     */
    init {
        loadRates()
        viewModelScope.launch {
            loadCurrenciesCoroutine(this@ExchangeRateListViewModel)
        }
        viewModelScope.launch {
            _selectedCurrency.filterNotNull().first()
            loadRates()
        }
    }

    /**
     * Also called after a successful save. Each call cancels the previous collecting coroutine
     * and launches another in viewModelScope.
     */
    fun loadRates() {
        ratesJob?.cancel()
        ratesJob = viewModelScope.launch {
            RatesLoadingCoroutine(this@ExchangeRateListViewModel)
        }
    }

}
