/*
 * Holds the customer form's state as one mutable flow per field, each exposed read-only, and loads
 * an existing customer into it. loadExistingCustomer fetches a customer by key on viewModelScope
 * and publishes it to selectedCustomer. The collector started in init then copies that customer's
 * fields into the form flows through fillForm. Load errors become text in _errorMessage, which
 * message republishes as null when empty. onMessageShown and onSavedHandled reset the error and
 * saved flags once the screen has used them.
 */
package app.ui.customer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prinezo.api.PrinezoApi as PreferencesRepository
import app.repository.CustomerRepositoryImpl as CustomerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Customer

@HiltViewModel
class CustomerFormViewModel @Inject constructor(
    private val customerRepository: CustomerRepository,
    val preferencesRepository: PreferencesRepository,
    val adHelper: SaveCustomerUseCase
) : ViewModel() {
    /**
     * Any non-null customer set here is copied into the form by the init collector, and setting
     * null leaves the form as it is. Setting a customer equal to the current one emits nothing, so
     * the form is not refilled.
     */
    val selectedCustomer = kotlinx.coroutines.flow.MutableStateFlow<Customer?>(null)
    val isLoading = kotlinx.coroutines.flow.MutableStateFlow(false)
    val isLoadingState = isLoading.asStateFlow()

    // Basic info
    val buyerTradeName = kotlinx.coroutines.flow.MutableStateFlow("")
    val buyerTradeNameState = buyerTradeName.asStateFlow()

    private val hasChanges = kotlinx.coroutines.flow.MutableStateFlow(false)
    val hasChangesState = hasChanges.asStateFlow()

    // Additional fields for form
    val buyerRegisterName = kotlinx.coroutines.flow.MutableStateFlow("")
    val buyerRegisterNameState = buyerRegisterName.asStateFlow()

    val buyerTin = kotlinx.coroutines.flow.MutableStateFlow("")
    val buyerTinState = buyerTin.asStateFlow()

    val vatNumber = kotlinx.coroutines.flow.MutableStateFlow("")
    val vatNumberState = vatNumber.asStateFlow()

    val phoneNo = kotlinx.coroutines.flow.MutableStateFlow("")
    val phoneNoState = phoneNo.asStateFlow()

    val email = kotlinx.coroutines.flow.MutableStateFlow("")
    val emailState = email.asStateFlow()

    val province = kotlinx.coroutines.flow.MutableStateFlow("")
    val provinceState = province.asStateFlow()

    val city = kotlinx.coroutines.flow.MutableStateFlow("")
    val cityState = city.asStateFlow()

    val street = kotlinx.coroutines.flow.MutableStateFlow("")
    val streetState = street.asStateFlow()

    val houseNo = kotlinx.coroutines.flow.MutableStateFlow("")
    val houseNoState = houseNo.asStateFlow()

    fun fillForm(customer: Customer) {
        // Falls back to the trade name when the register name is null, so a customer with only a
        // trade name still shows one here; if both are null the field is empty.
        buyerRegisterName.value = customer.buyerRegisterName ?: customer.buyerTradeName ?: ""
        // Every other field maps null to an empty string, so the text flows never hold null.
        buyerTradeName.value = customer.buyerTradeName ?: ""
        buyerTin.value = customer.buyerTIN ?: ""
        vatNumber.value = customer.vatNumber ?: ""
        phoneNo.value = customer.phoneNo ?: ""
        email.value = customer.email ?: ""
        province.value = customer.province ?: ""
        city.value = customer.city ?: ""
        street.value = customer.street ?: ""
        houseNo.value = customer.houseNo ?: ""
    }

    val isSaved = kotlinx.coroutines.flow.MutableStateFlow(false)
    val isSavedState = isSaved.asStateFlow()

    init {
        // Fill the form whenever a customer is selected
        viewModelScope.launch {
            // The collector lives as long as viewModelScope, so each new customer overwrites
            // whatever the user has typed into the fields.
            selectedCustomer.filterNotNull().collect { customer ->
                fillForm(customer)
            }
        }
    }

    /**
     * The names the save coroutine (ViewModelWorkLambda 10) reads: the loading flag, the error it
     * reports, whether an existing customer is edited, and the saved signal, which the form
     * screen reads as [isSaved].
     */
    val _isLoading: kotlinx.coroutines.flow.MutableStateFlow<Boolean> get() = isLoading
    /**
     * Written only by loadExistingCustomer here and cleared by onMessageShown.
     */
    val _errorMessage = kotlinx.coroutines.flow.MutableStateFlow("")
    /**
     * Set true only when loadExistingCustomer finds the customer; nothing in this class sets it
     * back to false.
     */
    private val isExisting = kotlinx.coroutines.flow.MutableStateFlow(false)
    /**
     * _isSaved exposes isExisting, not isSaved, so writes through it change the existing-customer
     * flag.
     */
    val _isSaved: kotlinx.coroutines.flow.MutableStateFlow<Boolean> get() = isExisting
    /**
     * _hasChanges exposes isSaved, so a write through it is what isSavedState reports and
     * onSavedHandled resets.
     */
    val _hasChanges: kotlinx.coroutines.flow.MutableStateFlow<Boolean> get() = isSaved

    /** The save coroutine's error for the snackbar; an empty text is no message. */
    val message: kotlinx.coroutines.flow.StateFlow<String?> = _errorMessage
        .map { it.ifEmpty { null } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Loads the customer with [uuid] into the form; a blank uuid leaves the empty form of a new
     * customer.
     */
    fun loadExistingCustomer(uuid: String) {
        // Whitespace counts as blank, so a uuid of " " returns here without touching the loading
        // flag or the error.
        if (uuid.isBlank()) return
        viewModelScope.launch {
            isLoading.value = true
            try {
                val customer = customerRepository.findCustomerByKey(uuid)
                // A missing customer is reported as an error text, and the form keeps whatever it
                // held before.
                if (customer == null) {
                    _errorMessage.value = "Customer not found"
                } else {
                    // The existing flag is raised before the customer is published, so it is
                    // already true when the collector fills the form.
                    isExisting.value = true
                    selectedCustomer.value = customer
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the scope stops the coroutine instead
                // of showing up as a load error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                _errorMessage.value = "Error loading customer: ${e.message}"
            } finally {
                // Runs on success, not-found, error and cancellation alike, so the spinner never
                // stays on.
                isLoading.value = false
            }
        }
    }

    fun onMessageShown() {
        _errorMessage.value = ""
    }

    /** The screen left after a save; a later save signals again. */
    fun onSavedHandled() {
        // Resetting to false lets the next save emit true again, since a StateFlow does not
        // re-emit a value equal to the one it holds.
        isSaved.value = false
    }
}
