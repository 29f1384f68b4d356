package app.print

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import app.bridge3.Marker
import app.bridge3.ServerSummaryRow

/**
 * Holds the selected date range and the per-server print counts for it. The list is empty until
 * the first query for a range emits.
 */
class SalesViewModel(private val dao: Marker) : ViewModel() {
    // Currently selected date range
    private val _dateRange = MutableStateFlow(PrintRange.TODAY)
    /**
     * A read-only view, so only this class can change the range.
     */
    val dateRangeFlow = _dateRange.asStateFlow()

    // Whenever _dateRange changes, the old query is cancelled and a new one is started
    val uiState: StateFlow<List<ServerSummaryRow>> = _dateRange
        .flatMapLatest { range ->
            dao.getOrdersInRange(range.startTime, range.endTime)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000), // Keeps the upstream active for 5s after the last subscriber leaves
            initialValue = emptyList()
        )

    /** Read by the summary screen; the same flow as dateRangeFlow. */
    val dateRange: StateFlow<PrintRange> get() = dateRangeFlow

    fun selectRange(range: PrintRange) {
        _dateRange.value = range
    }
}
