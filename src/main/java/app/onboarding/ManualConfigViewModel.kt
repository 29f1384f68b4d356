/*
 * Keeps the manual configuration form as one MutableStateFlow per field, each also exposed as a
 * read-only StateFlow, plus flags for saving, error, saved message and finished. Construction
 * launches load, which copies the stored configuration and both prefixes into the fields. save
 * checks the required fields right away on the caller's thread. It then, in viewModelScope, writes
 * the two prefixes and the configuration and, when an organisation id is stored, pushes the
 * details to it; the result ends up either in the error flow or in the saved and finished flows.
 */
package app.onboarding

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fiscal4.HandleAuthenticationUseCase
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.ManualDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.Contacts

/**
 * Manual (non-fiscal) device configuration: the business details and the invoice and proforma
 * prefixes, kept in the preferences store. The form starts from what is stored.
 */
class ManualConfigViewModel(
    val preferencesRepository: PrinezoApi2,
    val authRepository: HandleAuthenticationUseCase
) : ViewModel() {
    // The form fields; TextUpdateAction writes them as the user types.
    val businessName = MutableStateFlow("")
    val tin = MutableStateFlow("")
    val province = MutableStateFlow("")
    val city = MutableStateFlow("")
    val street = MutableStateFlow("")
    val houseNo = MutableStateFlow("")
    val phoneNo = MutableStateFlow("")
    val email = MutableStateFlow("")
    /**
     * Shown until load replaces them with the stored prefixes; a save before that, or after a
     * failed load, writes these defaults.
     */
    val invoicePrefix = MutableStateFlow("INV")
    val proformaPrefix = MutableStateFlow("PRO")

    /**
     * True from the moment save passes validation until its coroutine ends, whether that coroutine
     * succeeded or failed.
     */
    val saving = MutableStateFlow(false)
    private val errorMessage = MutableStateFlow<String?>(null)
    private val savedMessage = MutableStateFlow<String?>(null)
    private val finished = MutableStateFlow(false)

    val businessNameFlow: StateFlow<String> = businessName.asStateFlow()
    val tinFlow: StateFlow<String> = tin.asStateFlow()
    val provinceFlow: StateFlow<String> = province.asStateFlow()
    val cityFlow: StateFlow<String> = city.asStateFlow()
    val streetFlow: StateFlow<String> = street.asStateFlow()
    val houseNoFlow: StateFlow<String> = houseNo.asStateFlow()
    val phoneNoFlow: StateFlow<String> = phoneNo.asStateFlow()
    val emailFlow: StateFlow<String> = email.asStateFlow()
    val invoicePrefixFlow: StateFlow<String> = invoicePrefix.asStateFlow()
    val proformaPrefixFlow: StateFlow<String> = proformaPrefix.asStateFlow()
    val savingFlow: StateFlow<Boolean> = saving.asStateFlow()
    val errorMessageFlow: StateFlow<String?> = errorMessage.asStateFlow()
    /** The message of the last successful save. */
    val savedFlow: StateFlow<String?> = savedMessage.asStateFlow()
    /** Turns true once the configuration is saved, and the screen closes. */
    val finishedFlow: StateFlow<Boolean> = finished.asStateFlow()

    init {
        // Loading runs asynchronously, so the fields hold their defaults until it completes.
        viewModelScope.launch { load() }
    }

    /** Fills the form from the stored configuration and prefixes. */
    suspend fun load() {
        try {
            // countPending gives the stored configuration or null; with null the business and
            // address fields keep their values but the prefixes below are still read. Missing
            // optional parts become an empty string; for example, no contacts object empties both
            // phone and email.
            preferencesRepository.countPending()?.let { config ->
                businessName.value = config.name
                tin.value = config.tin ?: ""
                province.value = config.address.province ?: ""
                city.value = config.address.city
                street.value = config.address.street
                houseNo.value = config.address.houseNo ?: ""
                phoneNo.value = config.contacts?.phoneNo ?: ""
                email.value = config.contacts?.email ?: ""
            }
            // resetCounters and clearCache supply the stored invoice and proforma prefixes, which
            // overwrite the INV and PRO defaults.
            invoicePrefix.value = preferencesRepository.resetCounters()
            proformaPrefix.value = preferencesRepository.clearCache()
        } catch (e: Exception) {
            // A failure is only logged, not shown: fields already set keep their loaded values and
            // the rest keep their defaults.
            Log.e("ManualConfigViewModel", "Failed to load manual configuration", e)
        }
    }

    /**
     * Checks the form and stores it. The business name, city and street are required; the
     * prefixes are checked by the store, whose message is shown when one is refused.
     */
    fun save() {
        // Only the name is trimmed before the check; city and street use isBlank, with the same
        // effect, so a city of three spaces is refused. The first failing check wins, and saving
        // is never touched.
        val name = businessName.value.trim()
        when {
            name.isEmpty() -> { errorMessage.value = "Business name is required"; return }
            city.value.isBlank() -> { errorMessage.value = "City is required"; return }
            street.value.isBlank() -> { errorMessage.value = "Street is required"; return }
        }
        errorMessage.value = null
        saving.value = true
        viewModelScope.launch {
            try {
                // Contacts is left out only when both are blank; otherwise a blank side becomes
                // null, so phone "077" with an empty email gives Contacts("077", null).
                val contacts = if (phoneNo.value.isBlank() && email.value.isBlank()) {
                    null
                } else {
                    Contacts(phoneNo.value.trim().ifEmpty { null }, email.value.trim().ifEmpty { null })
                }
                val config = ManualDeviceConfig(
                    name = name,
                    address = Address(
                        province = province.value.trim().ifEmpty { null },
                        city = city.value.trim(),
                        street = street.value.trim(),
                        houseNo = houseNo.value.trim().ifEmpty { null }
                    ),
                    contacts = contacts,
                    tin = tin.value.trim().ifEmpty { null }
                )
                // The prefixes are written before the configuration, in this order; a refusal
                // thrown by either stops the later writes, and an invoice prefix already written
                // stays stored.
                preferencesRepository.removeAttachment(invoicePrefix.value.trim())
                preferencesRepository.deleteByName(proformaPrefix.value.trim())
                preferencesRepository.saveManualConfig(config)
                // With an organisation set, its cloud record gets the new details too; a failure
                // there leaves the local configuration saved.
                preferencesRepository.loadLogs()?.let { organisationId ->
                    authRepository.pushDeviceInfoToOrganization(organisationId).onFailure {
                        Log.w("ManualConfigViewModel", "Failed to push device info to organisation", it)
                    }
                }
                savedMessage.value = "Configuration saved"
                finished.value = true
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException carries the store's own text to the user, for
                // example for a refused prefix; any other exception is logged and shown with a
                // fixed lead-in.
                errorMessage.value = e.message
            } catch (e: Exception) {
                Log.e("ManualConfigViewModel", "Failed to save manual configuration", e)
                errorMessage.value = "Failed to save configuration: ${e.message}"
            } finally {
                // Runs after success and after each caught failure, so the saving indicator is
                // cleared either way.
                saving.value = false
            }
        }
    }
}
