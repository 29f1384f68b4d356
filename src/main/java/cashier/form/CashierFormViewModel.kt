package cashier.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fiscal4.CashierService
import app.init.saveCashier
import app.prinezo.api.PrinezoApi2
import app.repository.CashierRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager

/**
 * The cashier form: a new user, an edited one ([loadCashier] with its uuid), or the owner's PIN
 * at setup. [save] validates and stores it (saveCashier); at owner setup the saved owner is also
 * logged in.
 */
class CashierFormViewModel(
    private val cashierRepository: CashierRepository,
    val cashierService: CashierService,
    val sessionManager: CashierSessionManager,
    val preferencesRepository: PrinezoApi2,
) : ViewModel() {
    val name = MutableStateFlow("")
    val nameLiveData: StateFlow<String> = name.asStateFlow()
    val pin = MutableStateFlow("")
    val confirmPin = MutableStateFlow("")
    val role = MutableStateFlow(CashierRole.CASHIER)
    val isActive = MutableStateFlow(true)

    /** The cashier being edited; null while a new one is created. */
    val editingCashier = MutableStateFlow<Cashier?>(null)

    /** The roles offered; CashierService refuses those that the signed-in user may not hand out. */
    val availableRoles: List<CashierRole> = CashierRole.entries

    /** True while a save runs. */
    val isLoading = MutableStateFlow(false)

    /** True while the edited cashier is read. */
    val isBusyState = MutableStateFlow(false)

    /** Empty when there is nothing to report. */
    val errorMessage = MutableStateFlow("")
    val error: StateFlow<String> = errorMessage.asStateFlow()
    val saveSuccess = MutableStateFlow(false)
    val isSaved: StateFlow<Boolean> = saveSuccess.asStateFlow()

    /** Field messages, shown under the fields as they are typed; null when the field is fine. */
    private val nameErrorState = MutableStateFlow<String?>(null)
    val nameError: StateFlow<String?> = nameErrorState.asStateFlow()
    private val pinErrorState = MutableStateFlow<String?>(null)
    val pinError: StateFlow<String?> = pinErrorState.asStateFlow()

    /** Set at owner setup, where the new owner starts the first session. */
    var loginAfterSave = false

    /** Reads the cashier with this uuid into the form; a null or blank uuid leaves a new-user form. */
    fun loadCashier(cashierUuid: String?) {
        if (cashierUuid.isNullOrBlank()) return
        viewModelScope.launch {
            isBusyState.value = true
            try {
                val cashier = cashierRepository.getCashierById(cashierUuid)
                if (cashier == null) {
                    errorMessage.value = "User not found"
                } else {
                    editingCashier.value = cashier
                    name.value = cashier.name
                    role.value = cashier.role
                    isActive.value = cashier.isActive
                }
            } finally {
                isBusyState.value = false
            }
        }
    }

    fun onNameChange(value: String) {
        name.value = value
        nameErrorState.value = if (value.isBlank()) "Name is required" else null
    }

    /** Only digits are taken, at most four. */
    fun onPinChange(value: String) {
        pin.value = value.filter { it.isDigit() }.take(4)
        validatePins()
    }

    fun onConfirmPinChange(value: String) {
        confirmPin.value = value.filter { it.isDigit() }.take(4)
        validatePins()
    }

    private fun validatePins() {
        pinErrorState.value = when {
            pin.value.isNotEmpty() && pin.value.length != 4 -> "PIN must be exactly 4 digits"
            confirmPin.value.isNotEmpty() && pin.value != confirmPin.value -> "PINs do not match"
            else -> null
        }
    }

    /** At owner setup the user is saved as OWNER and logged in once saved. */
    fun save(isOwnerSetup: Boolean) {
        loginAfterSave = isOwnerSetup
        if (isOwnerSetup) role.value = CashierRole.OWNER
        viewModelScope.launch { saveCashier() }
    }
}
