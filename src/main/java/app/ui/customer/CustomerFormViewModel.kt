package app.ui.customer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferencesRepository
import app.repository.CustomerRepository
import com.google.android.gms.internal.ads.gl0
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Customer

/**
 * Form fields are public MutableStateFlows so CustomerFieldSetter can write them by index; each
 * *State property is a read-only view of the same flow.
 */
@HiltViewModel
class CustomerFormViewModel @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val preferencesRepository: PreferencesRepository,
    private val adHelper: gl0
) : ViewModel() {
    private val selectedCustomer = kotlinx.coroutines.flow.MutableStateFlow<Customer?>(null)
    private val isLoading = kotlinx.coroutines.flow.MutableStateFlow(false)
    val isLoadingState = isLoading.asStateFlow()

    // Basic info
    private val buyerTradeName = kotlinx.coroutines.flow.MutableStateFlow("")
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
        // Register name falls back to the trade name, then to an empty string; every other
        // nullable field maps to an empty string, so no form flow ever holds null.
        buyerRegisterName.value = customer.buyerRegisterName ?: customer.buyerTradeName ?: ""
        buyerTin.value = customer.buyerTIN ?: ""
        vatNumber.value = customer.vatNumber ?: ""
        phoneNo.value = customer.phoneNo ?: ""
        email.value = customer.email ?: ""
        province.value = customer.province ?: ""
        city.value = customer.city ?: ""
        street.value = customer.street ?: ""
        houseNo.value = customer.houseNo ?: ""
    }

    private val isSaved = kotlinx.coroutines.flow.MutableStateFlow(false)
    val isSavedState = isSaved.asStateFlow()

    init {
        // Fill the form whenever a customer is selected
        viewModelScope.launch {
            // filterNotNull skips the initial null, so the form keeps its empty defaults until a
            // customer is set. StateFlow drops a value equal to the current one, so setting an
            // equal customer again does not refill the form or overwrite edits.
            selectedCustomer.filterNotNull().collect { customer ->
                fillForm(customer)
            }
        }
    }
}
