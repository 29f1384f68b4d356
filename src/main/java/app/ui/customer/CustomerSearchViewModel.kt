package app.ui.customer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferencesRepository
import app.repository.CustomerRepository
import com.google.android.gms.internal.measurement.i4_2
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Customer

/**
 * ViewModel for customer search.
 */
@HiltViewModel
class CustomerSearchViewModel @Inject constructor(
    private val customerRepository: CustomerRepository,
    preferencesRepository: PreferencesRepository,
    private val eventLogger: i4_2,
    @param:ApplicationContext private val context: Context
) : ViewModel() {

    // --- State flows ---

    private val loadState = kotlinx.coroutines.flow.MutableStateFlow<List<Customer>>(
        emptyList()
    )

    /** Filtered customer list for display */
    val loadStateFlow = loadState.asStateFlow()

    private val query = kotlinx.coroutines.flow.MutableStateFlow("")

    /** Current search query */
    val queryFlow = query.asStateFlow()

    private val isRefreshing = kotlinx.coroutines.flow.MutableStateFlow(false)
    val isRefreshingFlow = isRefreshing.asStateFlow()

    private val lastError = kotlinx.coroutines.flow.MutableStateFlow("")
    val lastErrorFlow = lastError.asStateFlow()

    private val selectedCustomer = kotlinx.coroutines.flow.MutableStateFlow<Customer?>(null)
    val selectedCustomerFlow = selectedCustomer.asStateFlow()

    private val pendingSelection = kotlinx.coroutines.flow.MutableStateFlow<Customer?>(null)

    private var searchJob: Job? = null

    init {
        // Runs once at construction with the empty query, so the list fills before anything is
        // typed.
        launchSearch()
    }

    fun launchSearch() {
        // Cancelling the previous collection stops results for an old query from overwriting newer
        // ones.
        searchJob?.cancel(null)
        searchJob = viewModelScope.launch {
            // The query is read once here. Collection then continues for repository updates to
            // that query until the next launchSearch.
            customerRepository.searchCustomers(query.value).collect { customers ->
                loadState.value = customers
            }
        }
    }

    /** Update search query and restart the search */
    fun setQuery(query: String) {
        // Must be set before launchSearch, because the search reads query.value when it starts.
        this.query.value = query
        launchSearch()
    }
}
