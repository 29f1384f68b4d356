/*
 * Exposes the recorded print events for one server and time range, both read from the
 * SavedStateHandle. range is looked up from a stored ordinal, and events turns it into a
 * millisecond window that is queried together with server.
 */
package app.print

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dao.PrintEventDao
import dao.PrintEventDao_Impl
import app.bridge3.OrderSummaryRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.orders.store.ReceiptPrintQuery

class PrintEventsViewModel(
    dao: PrintEventDao,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val server: String = savedStateHandle.get<String>("server") ?: ""

    val range: PrintRange = run {
        val entries = PrintRange.entries
        val ordinal = savedStateHandle.get<Int>("rangeOrdinal") ?: 0
        // A missing ordinal gives the first entry. A negative ordinal, or one past the end, falls
        // back to TODAY.
        entries.getOrElse(ordinal) { PrintRange.TODAY }
    }

    val events = run {
        // The window is computed once when the view model is created, so it stays fixed for the
        // view model's lifetime.
        val (fromMs, toMs) = range.toMillisRange()
        // Re-runs the query whenever the print_events table changes
        (tc.a8_2.a((dao as PrintEventDao_Impl).database, arrayOf("print_events"), ReceiptPrintQuery(1, fromMs, toMs, server)) as Flow<List<OrderSummaryRow>>)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), emptyList())
    }
}
