/*
 * Keeps the customer list of the search screen in step with a query, and imports customers from a
 * file the user picks. launchSearch subscribes to the repository's customer flow for the current
 * query and mirrors each emission into loadState. init starts it with the empty query, and
 * setQuery restarts it. importCustomers opens a content URI, runs the import use case on IO and
 * reports a summary in message or a failure in lastError. isRefreshing is true while an import
 * runs, and the two dismiss methods clear the error and the message after they are shown.
 */
package app.ui.customer

import android.content.Context
import android.net.Uri
import app.fiscal4.ImportCustomersUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prinezo.api.PrinezoApi as PreferencesRepository
import app.repository.CustomerRepositoryImpl as CustomerRepository
import app.fiscal4.CustomerImporter
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.Customer

/**
 * ViewModel for customer search.
 */
@HiltViewModel
class CustomerSearchViewModel @Inject constructor(
    val customerRepository: CustomerRepository,
    preferencesRepository: PreferencesRepository,
    private val eventLogger: CustomerImporter,
    @param:ApplicationContext private val context: Context
) : ViewModel() {

    // --- State flows ---

    val loadState = kotlinx.coroutines.flow.MutableStateFlow<List<Customer>>(
        emptyList()
    )

    /** Filtered customer list for display */
    val loadStateFlow = loadState.asStateFlow()

    val query = kotlinx.coroutines.flow.MutableStateFlow("")

    /** Current search query */
    val queryFlow = query.asStateFlow()

    val isRefreshing = kotlinx.coroutines.flow.MutableStateFlow(false)
    val isRefreshingFlow = isRefreshing.asStateFlow()

    private val lastError = kotlinx.coroutines.flow.MutableStateFlow("")
    val lastErrorFlow = lastError.asStateFlow()

    private val selectedCustomer = kotlinx.coroutines.flow.MutableStateFlow<Customer?>(null)
    val selectedCustomerFlow = selectedCustomer.asStateFlow()

    private val pendingSelection = kotlinx.coroutines.flow.MutableStateFlow<Customer?>(null)

    /**
     * Holds the running collection so that the next search can cancel it.
     */
    private var searchJob: Job? = null

    init {
        launchSearch()
    }

    fun launchSearch() {
        // Cancelling first stops the old query's flow from overwriting the list after the new
        // search has started.
        searchJob?.cancel(null)
        searchJob = viewModelScope.launch {
            // query.value is read once here, so changing query without calling launchSearch leaves
            // the old search running.
            customerRepository.observeCustomers(query.value).collect { customers ->
                loadState.value = customers
            }
        }
    }

    /** Update search query and restart the search */
    fun setQuery(query: String) {
        // The query is set before launchSearch because the new search reads query.value when it is
        // launched.
        this.query.value = query
        launchSearch()
    }

    /** The customers shown, as the list screen reads them. */
    val state: kotlinx.coroutines.flow.StateFlow<List<Customer>> get() = loadStateFlow

    /** The names the refresh coroutine (ViewModelWorkLambda) writes. */
    val _lastError: kotlinx.coroutines.flow.MutableStateFlow<String> get() = lastError
    val _isRefreshing: kotlinx.coroutines.flow.MutableStateFlow<Boolean> get() = isRefreshing

    /** The last error for the snackbar; an empty text is no error. */
    val error: kotlinx.coroutines.flow.StateFlow<String?> = lastError
        .map { it.ifEmpty { null } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null means there is nothing to show; onMessageShown puts it back to null.
     */
    private val _message = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)

    /** The outcome of an import, for the snackbar. */
    val message: kotlinx.coroutines.flow.StateFlow<String?> = _message.asStateFlow()

    fun onErrorDismissed() {
        lastError.value = ""
    }

    fun onMessageShown() {
        _message.value = null
    }

    /**
     * Imports the customers of a CSV or Excel file ([uri]; a name or type that says xls or xlsx is
     * read as a workbook) and reports how many were saved and each row that failed.
     */
    fun importCustomers(uri: Uri) {
        viewModelScope.launch {
            isRefreshing.value = true
            try {
                val resolver = context.contentResolver
                // A missing type or path segment becomes empty text, so the workbook check falls
                // back on the other value.
                val type = resolver.getType(uri) ?: ""
                val name = uri.lastPathSegment ?: ""
                // For example, a type of application/vnd.ms-excel, or a name ending in .XLSX,
                // makes isExcel true.
                val isExcel = type.contains("spreadsheet") || type.contains("excel") ||
                    name.endsWith(".xlsx", ignoreCase = true) || name.endsWith(".xls", ignoreCase = true)
                val stream = resolver.openInputStream(uri)
                // A null stream is reported and the coroutine returns early, and the finally block
                // still clears isRefreshing.
                if (stream == null) {
                    lastError.value = "Cannot open the file"
                    return@launch
                }
                // The use case reads the stream on Dispatchers.IO, and its result comes back on
                // the launching dispatcher to be formatted.
                val result = withContext(Dispatchers.IO) {
                    ImportCustomersUseCase(eventLogger, isExcel, stream).execute()
                }
                // With a total of 10, 8 saved and 2 failed, this reads "Imported 8 of 10
                // customers, 2 failed", followed by at most three error lines; any further errors
                // are dropped.
                _message.value = buildString {
                    append("Imported ${result.success} of ${result.total} customers")
                    if (result.failed > 0) append(", ${result.failed} failed")
                    result.errors.take(3).forEach { append("\n").append(it) }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so it is not reported as a failed import.
                if (e is kotlinx.coroutines.CancellationException) throw e
                lastError.value = "Import failed: ${e.message}"
            } finally {
                // Clears the flag after success, an early return, an error or cancellation alike.
                isRefreshing.value = false
            }
        }
    }
}
