package cashier.form

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import app.prinezo.api.PrinezoApi2
import app.fiscal4.CashierService
import app.fiscal4.FiscalException

/**
 * The mutable flows are internal so CashierActionSuspend can write them; screens read only the
 * StateFlow views.
 */
class ManageCashiersViewModel(
    internal val cashierRepository: CashierService,
    internal val cashierSessionManager: CashierSessionManager,
    internal val preferencesRepository: PrinezoApi2
) : ViewModel() {
    internal val cashiersState: MutableStateFlow<List<Cashier>> = MutableStateFlow(emptyList())
    val cashiers: StateFlow<List<Cashier>> = cashiersState.asStateFlow()
    internal val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()
    /**
     * An empty string means no message; the screen shows a snackbar only when this is non-empty.
     */
    internal val messageState: MutableStateFlow<String> = MutableStateFlow("")
    val message: StateFlow<String> = messageState.asStateFlow()
    /**
     * Null means there is no success text to show.
     */
    internal val successState: MutableStateFlow<String?> = MutableStateFlow(null)
    val success: StateFlow<String?> = successState.asStateFlow()

    private var loadJob: Job? = null

    init { loadCashiers() }

    /** Reads the list afresh: at the start, and after each change that CashierActionSuspend makes. */
    fun loadCashiers() {
        loadJob?.cancel()
        loadingState.value = true
        loadJob = viewModelScope.launch {
            try {
                // A FiscalException gets the permission message here; any other exception but the
                // cancellation of this load by the next one goes to the outer catch, where it is
                // logged and its text shown.
                try {
                    // The device's organisation, which the cashier form stores users under and the
                    // login lists, with the form's fallback when none is stored.
                    val loadedCashiers = cashierRepository.getAllCashiers(false, preferencesRepository.getOrganisationId() ?: "default-org")
                    // Replaces the whole list at once.
                    cashiersState.value = loadedCashiers
                    loadingState.value = false
                } catch (e: FiscalException) {
                    messageState.value = "Access denied: insufficient permissions"
                    loadingState.value = false
                }

            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                Log.e("ManageCashiersViewModel", "Error loading cashiers", e)
                messageState.value = "Error loading users: ${e.message}"
                loadingState.value = false
            }

        }
    }


}
