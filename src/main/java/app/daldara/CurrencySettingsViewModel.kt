/*
 * Holds the state of the currency and pricing settings screen as MutableStateFlows, each paired
 * with a read-only view, and builds two streams from them: uiState for the settings form and
 * previewStructure for the tiered price preview. Several flows are also public mutable fields
 * under a second name, so a write through either name reaches the same flow and both derived
 * streams. When the ViewModel is created, the init block starts three coroutines in
 * viewModelScope. Two load the currency list and the exchange rates, and the third copies the
 * organisation settings' preferred display currency into preferredCurrency for as long as the
 * ViewModel lives.
 */
package app.daldara

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.tagged.TaggedDelegate as Analytics
import app.callbacks.ServiceDelegate as CoroutinesDispatcher
import app.fiscal4.DecimalConstants as CurrencyFormatterPort
import app.notification.UniversalHandler as AppNavigator
import app.prinezo.api.FeatureEntitlementRepository
import app.preferences.PreferencesRepository as PreferenceRepository
import app.repository.CurrencyRepository
import app.repository.ExchangeRateRepository
import app.repository.FeatureAccess
import app.pipeline2.PipelineLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.TieringRules
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.OrganizationSettings
import net.lorsavia.zw.wiiva.domain.model.TieredPriceStructure

class CurrencySettingsViewModel(
    private val navigator: AppNavigator,
    val dispatcher: CoroutinesDispatcher,
    private val analytics: Analytics,
    private val currencyFormatter: CurrencyFormatterPort,
    exchangeRateRepository: ExchangeRateRepository,
    val preferencesRepository: PreferenceRepository,
    val currencyRepository: CurrencyRepository,
    featureEntitlementRepository: FeatureEntitlementRepository,
) : ViewModel() {

    /** The exchange-rate source (a TaggedDelegate holding the exchange-rate repository), as the settings loader reads it. */
    val exchangeRateSource: Analytics get() = analytics

    /**
     * Starts as null and is filled only by loadPreferredCurrency, once non-null organisation
     * settings arrive.
     */
    private val _preferredCurrency = MutableStateFlow<String?>(null)
    val preferredCurrency: StateFlow<String?> = _preferredCurrency.asStateFlow()

    private val _currencyList = MutableStateFlow(emptyList<String>())
    val currencyListState: StateFlow<List<String>> = _currencyList.asStateFlow()

    @JvmField val _pricingStrategy = MutableStateFlow("SIMPLE")
    val pricingStrategy = _pricingStrategy.asStateFlow()

    @JvmField val _dualCurrencyEnabled = MutableStateFlow(false)
    val dualCurrencyEnabled = _dualCurrencyEnabled.asStateFlow()

    @JvmField val _tieringRules = MutableStateFlow(TieringRules())
    val tieringRules = _tieringRules.asStateFlow()

    /**
     * Stays at 0.0 until a rate is written. It feeds uiState but not the preview, which reads
     * _exchangeRates instead.
     */
    private val _exchangeRate = MutableStateFlow(0.0)
    val exchangeRate = _exchangeRate.asStateFlow()

    private val _baseCurrency = MutableStateFlow("USD")
    val baseCurrency = _baseCurrency.asStateFlow()

    /**
     * Feeds previewStructure but not uiState.
     */
    @JvmField val _tieringEnabled = MutableStateFlow(false)
    val tieringEnabled = _tieringEnabled.asStateFlow()

    /**
     * These are public mutable flows, so any holder of the ViewModel can write the selection and
     * the dropdown's open state directly. Neither one feeds uiState or the preview.
     */
    val _selectedCurrency = MutableStateFlow<String?>(null)
    val _dropdownExpanded = MutableStateFlow(false)

    val selectedCurrency = _selectedCurrency.asStateFlow()
    val dropdownExpanded = _dropdownExpanded.asStateFlow()
    val _currencies = MutableStateFlow(emptyList<Currency>())
    val currencies: StateFlow<List<Currency>> = _currencies.asStateFlow()

    /**
     * The repository passed in must also implement FeatureAccess, or this cast throws
     * ClassCastException while the ViewModel is being constructed.
     */
    val featureEntitlement: StateFlow<Boolean> = (featureEntitlementRepository as FeatureAccess).bundleActive

    /**
     * With more than five flows, combine hands the lambda an array, so each value is cast by its
     * index. The order of the seven flows must therefore match the order of SettingsUiState's
     * arguments: swapping _exchangeRate and _baseCurrency, for example, would make the Double cast
     * throw. stateIn keeps the upstream running for 5 seconds after the last collector leaves and
     * holds null until the first combined value.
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

    /** The organisation's settings as stored; null until they are read. */
    @JvmField val _organizationSettings = MutableStateFlow<OrganizationSettings?>(null)
    val organizationSettings: StateFlow<OrganizationSettings?> = _organizationSettings.asStateFlow()

    @JvmField val _exchangeRates = MutableStateFlow(emptyList<ExchangeRate>())
    val exchangeRates: StateFlow<List<ExchangeRate>> = _exchangeRates.asStateFlow()

    @JvmField val _preferredDisplayCurrency = MutableStateFlow("USD")
    val preferredDisplayCurrency: StateFlow<String> = _preferredDisplayCurrency.asStateFlow()

    /** The preview calculator's base price and currency, as the settings screen sets them. */
    @JvmField val _previewPrice = MutableStateFlow(100.0)
    /**
     * Both preview inputs feed previewStructure, so setting either one reruns the preview
     * transform with the current values of all seven flows.
     */
    @JvmField val _previewCurrency = MutableStateFlow("ZWG")

    /**
     * The price preview of the tiered pricing calculator, worked out (PipelineLambda kind 9) from
     * the settings being edited and the preview's inputs; null while nothing is calculated.
     */
    val previewStructure: StateFlow<TieredPriceStructure?> = combineTransform<Any?, TieredPriceStructure?>(
        _organizationSettings, _pricingStrategy, _tieringEnabled, _tieringRules,
        _previewPrice, _previewCurrency, _exchangeRates,
    ) { values -> PipelineLambda(9, null)(this, values) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    @JvmField val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    /** An empty string means no error. */
    @JvmField val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage.asStateFlow()

    @JvmField val _saveSuccess = MutableStateFlow(false)
    val saveSuccess: StateFlow<Boolean> = _saveSuccess.asStateFlow()

    // The flows under the names that the screen's change handlers (SettingsUpdateHandler) write:
    // the settings being edited are held in the organisation settings flow until they are saved.
    @JvmField val pricingStrategyState: MutableStateFlow<String> = _pricingStrategy
    @JvmField val dualCurrencyState: MutableStateFlow<Boolean> = _dualCurrencyEnabled
    @JvmField val tieringRulesState: MutableStateFlow<TieringRules> = _tieringRules
    /**
     * This name points at _organizationSettings, not at _preferredCurrency. A write here replaces
     * the whole settings object, and through loadPreferredCurrency it also updates
     * preferredCurrency.
     */
    @JvmField val preferredCurrencyState: MutableStateFlow<OrganizationSettings?> = _organizationSettings
    @JvmField val exchangeRateState: MutableStateFlow<Double> = _exchangeRate
    @JvmField val baseCurrencyState: MutableStateFlow<String> = _baseCurrency

    /** The organisation's currencies (SettingsLoader). */
    suspend fun updateCurrencyList() = loadCurrencies()

    /** The exchange rates that the pricing strategy uses (SettingsLoader). */
    suspend fun updatePricingState() = loadExchangeRates()

    /** The preferred display currency, from the organisation's settings once they are read. */
    suspend fun loadPreferredCurrency() {
        // Collecting a StateFlow never completes, so this call suspends for the whole life of the
        // ViewModel and needs its own coroutine. A null value is skipped, which leaves
        // preferredCurrency at its last value.
        _organizationSettings.collect { settings ->
            if (settings != null) _preferredCurrency.value = settings.preferredDisplayCurrency
        }
    }

    /**
     * Each load runs in its own launch so that one which suspends, including the endless collect
     * in loadPreferredCurrency, cannot hold back the others. All three are cancelled together with
     * viewModelScope.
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
