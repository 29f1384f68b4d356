/*
 * Turns saved navigation arguments into a StateFlow of print events for one order. The selected
 * PrintRange's millisecond bounds and orderKey form a ReceiptPrintQuery, which observeTables runs
 * against the print_events table of the dao's database, so dao must be a PrintEventDao_Impl.
 */
package app.print

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dao.PrintEventDao_Impl
import app.bridge3.Marker
import app.orders.store.ReceiptPrintQuery
import app.printsync.observeTables
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PrintEventsViewModel2(
    dao: Marker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val orderKey: String = savedStateHandle["orderKey"] ?: ""
    val server: String = savedStateHandle["server"] ?: ""

    val events: StateFlow<List<app.bridge3.PrintEvent>> = run {
        val rangeOrdinal = savedStateHandle.get<Int>("rangeOrdinal") ?: 0
        // A missing ordinal reads as 0, and one outside PrintRange.entries, such as -1, falls back
        // to TODAY.
        val range = PrintRange.entries.getOrElse(rangeOrdinal) { PrintRange.TODAY }
        val (fromMs, toMs) = range.toMillisRange()

        (observeTables(
            (dao as PrintEventDao_Impl).database,
            arrayOf("print_events"),
            ReceiptPrintQuery(2, fromMs, toMs, orderKey)
        ) as Flow<List<app.bridge3.PrintEvent>>)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )
    }
}
