package app.print

import android.graphics.Bitmap
import android.util.LruCache
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.PrintEvent
import app.bridge3.PrintStore
import dao.PrintEventDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for the print-history surface over [PrintEvent] rows.
 *
 * This ViewModel is read-only and never writes to the table.
 */
class PrintViewModel(
    private val dao: PrintEventDao,
    private val store: PrintStore,
) : ViewModel() {

    /** All print events, reactive. Empty is "no prints yet". */
    val printEvents: StateFlow<List<PrintEvent>> = dao.printEventsFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList(),
        )

    /** Decoded thumbnails, at most 40 entries. */
    val bitmapCache = LruCache<String, Bitmap>(40)

    /**
     * Starts empty, so no card shows the reprint badge until this set holds event ids.
     */
    private val _clearResult = MutableStateFlow<Set<Any>>(emptySet())
    /**
     * Read-only view of the set. Only this class can change its contents.
     */
    val state: StateFlow<Set<Any>> = _clearResult.asStateFlow()

}
