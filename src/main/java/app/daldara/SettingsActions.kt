package app.daldara

import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.certificates.JsonUtils
import app.db.entity.OrganizationSettingsEntity
import app.orders.store.SqlQueries
import app.repository.DaoHolder
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.CurrencyTieringRule
import net.lorsavia.zw.wiiva.domain.model.OrganizationSettings
import net.lorsavia.zw.wiiva.domain.model.TieringRules
import net.lorsavia.zw.wiiva.domain.model.toDomainModel

// What the settings screen (SettingsContent) asks of its view model beyond the change handlers
// (SettingsUpdateHandler): the edited rules, the currency list and the save.

/**
 * Follows the organisation's stored settings (the settings lookup, SqlQueries kind 4) into the
 * view model (SettingsCollector mode 0), through the store that the settings service writes to. An
 * organisation without stored settings edits the defaults, which the first save stores. Without
 * an organisation id nothing is loaded.
 */
suspend fun CurrencySettingsViewModel.loadOrganizationSettings() {
    val organizationId: String = preferencesRepository.getOrganisationId() ?: return
    val store = (dispatcher.delegate as DaoHolder).dao
    createFlow(store.client, false, arrayOf("organization_settings"), SqlQueries(organizationId, 4))
        .map { (it as OrganizationSettingsEntity?)?.toDomainModel() ?: OrganizationSettings(organizationId) }
        .collect(SettingsCollector(this, 0))
}

/** Sets the list price multiplier of one currency's rule; a code without a rule gets a new one. */
fun CurrencySettingsViewModel.updateListPriceMultiplier(code: String, multiplier: Double) {
    val rules = tieringRulesState.value
    val rule = rules.currencyRules[code] ?: CurrencyTieringRule()
    tieringRulesState.value =
        rules.copy(rules.currencyRules + (code to rule.copy(listPriceMultiplier = BigDecimal.valueOf(multiplier))))
}

/**
 * The rules as the settings store them (tieringRulesJson), through the program's JSON helper:
 * the rule map under currencyRules, amounts as plain decimal strings.
 */
fun TieringRules.toJson(): String = JsonUtils.toJson(TieringRules::class.java, this)

/**
 * Stores the organisation's settings with the values being edited. The settings service
 * (ServiceDelegate.updateSettings) checks them first; its refusal is shown as the error message.
 */
fun CurrencySettingsViewModel.saveSettings() {
    val settings = organizationSettings.value
    if (settings == null) {
        _errorMessage.value = "Organization settings are not loaded"
        return
    }
    viewModelScope.launch {
        _isSaving.value = true
        try {
            dispatcher.updateSettings(
                settings.copy(
                    pricingStrategy = pricingStrategy.value,
                    tieringEnabled = tieringEnabled.value,
                    tieringRulesJson = tieringRules.value.toJson(),
                    dualCurrencyDisplay = dualCurrencyEnabled.value,
                    preferredDisplayCurrency = preferredDisplayCurrency.value,
                )
            )
            _saveSuccess.value = true
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            _errorMessage.value = e.message ?: "Failed to save settings"
        } finally {
            _isSaving.value = false
        }
    }
}

/** Adds a currency to the organisation's list; blank name and symbol are stored as none. */
fun CurrencySettingsViewModel.addCurrency(code: String, name: String, symbol: String) {
    viewModelScope.launch {
        val currency = net.lorsavia.zw.wiiva.domain.model.Currency(
            uuid = UUID.randomUUID().toString(),
            organisationId = preferencesRepository.getOrganisationId(),
            currencyCode = code,
            currencyName = name.ifBlank { null },
            symbol = symbol.ifBlank { null },
            isDefault = currencies.value.isEmpty(),
        )
        currencyRepository.saveCurrency(currency).onFailure {
            _errorMessage.value = it.message ?: "Failed to add currency"
        }
    }
}

fun CurrencySettingsViewModel.deleteCurrency(code: String) {
    viewModelScope.launch {
        currencyRepository.removeCurrency(code).onFailure {
            _errorMessage.value = it.message ?: "Failed to delete currency"
        }
    }
}

/** Marks one currency as the default and clears the mark on the others. */
fun CurrencySettingsViewModel.setDefaultCurrency(code: String) {
    viewModelScope.launch {
        currencies.value
            .filter { it.isDefault != (it.currencyCode == code) }
            .forEach { currency ->
                val updated = currency.copy(
                    isDefault = currency.currencyCode == code,
                    version = currency.version + 1,
                    lastModified = System.currentTimeMillis(),
                )
                currencyRepository.saveCurrency(updated).onFailure {
                    _errorMessage.value = it.message ?: "Failed to set the default currency"
                }
            }
    }
}
