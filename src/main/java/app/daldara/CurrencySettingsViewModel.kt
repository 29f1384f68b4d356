package app.daldara

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.coroutines.CoroutinesDispatcher
import app.formatting.CurrencyFormatterPort
import app.navigation.AppNavigator
import app.prinezo.api.FeatureEntitlementRepository
import app.preferences.PreferenceRepository
import app.repository.CurrencyRepository
import app.repository.ExchangeRateRepository
import app.repository.FeatureAccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.TieringRules

class CurrencySettingsViewModel(
    private val navigator: AppNavigator,
    private val dispatcher: CoroutinesDispatcher,
    private val analytics: Analytics,
    private val currencyFormatter: CurrencyFormatterPort,
    exchangeRateRepository: ExchangeRateRepository,
    private val preferencesRepository: PreferenceRepository,
    private val currencyRepository: CurrencyRepository,
    featureEntitlementRepository: FeatureEntitlementRepository,
) : ViewModel() {

    private val _preferredCurrency = MutableStateFlow<String?>(null)
    val preferredCurrency: StateFlow<String?> = _preferredCurrency.asStateFlow()

    private val _currencyList = MutableStateFlow(emptyList<String>())
    val currencyListState: StateFlow<List<String>> = _currencyList.asStateFlow()

    private val _pricingStrategy = MutableStateFlow("SIMPLE")
    val pricingStrategy = _pricingStrategy.asStateFlow()

    private val _dualCurrencyEnabled = MutableStateFlow(false)
    val dualCurrencyEnabled = _dualCurrencyEnabled.asStateFlow()

    private val _tieringRules = MutableStateFlow(TieringRules())
    val tieringRules = _tieringRules.asStateFlow()

    private val _exchangeRate = MutableStateFlow(0.0)
    val exchangeRate = _exchangeRate.asStateFlow()

    private val _baseCurrency = MutableStateFlow("USD")
    val baseCurrency = _baseCurrency.asStateFlow()

    private val _tieringEnabled = MutableStateFlow(false)
    val tieringEnabled = _tieringEnabled.asStateFlow()

    val _selectedCurrency = MutableStateFlow<String?>(null)
    val _dropdownExpanded = MutableStateFlow(false)

    val selectedCurrency = _selectedCurrency.asStateFlow()
    val dropdownExpanded = _dropdownExpanded.asStateFlow()
    val _currencies = MutableStateFlow(emptyList<String>())
    val currencies: StateFlow<List<String>> = _currencies.asStateFlow()

    /**
     * The cast runs at construction, so the injected repository must also implement FeatureAccess,
     * or building this ViewModel throws ClassCastException.
     */
    val featureEntitlement: StateFlow<Boolean> = (featureEntitlementRepository as FeatureAccess).bundleActive

    /**
     * Seven flows exceed the typed combine overloads, so values arrive as an array and are cast by
     * position; the flow order here must match the SettingsUiState constructor order. The state
     * starts as null and stays collected for 5 seconds after the last subscriber leaves, so a
     * quick resubscribe reuses it.
     */
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<SettingsUiState?> = combine(
        _preferredCurrency,
        _pricingStrategy,
        _dualCurrencyEnabled,
        _tieringRules,
        _exchangeRate,
        _baseCurrency,
        _currencyList
    ) { values ->
        SettingsUiState(
            values[0] as String?,
            values[1] as String,
            values[2] as Boolean,
            values[3] as TieringRules,
            values[4] as Double,
            values[5] as String,
            values[6] as List<String>
        )
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    /**
     * Each load runs in its own coroutine, so one suspending does not hold up the others and their
     * results can reach uiState in any order.
     */
    init {
        viewModelScope.launch {
            updateCurrencyList()
        }
        viewModelScope.launch {
            updatePricingState()
        }
        viewModelScope.launch { loadPreferredCurrency() }
    }
}
