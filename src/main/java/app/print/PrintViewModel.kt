package app.print

import android.graphics.Bitmap
import android.util.LruCache
import app.printsync.ImageDecoder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
     * Starts empty. The cards take their reprint badge from the event's isReprint, not from here.
     */
    private val _clearResult = MutableStateFlow<Set<Any>>(emptySet())
    /**
     * Read-only view of the set. Only this class can change its contents.
     */
    val state: StateFlow<Set<Any>> = _clearResult.asStateFlow()

    /**
     * The thumbnails decoded so far, by event id. The map is replaced with a copy plus the entry,
     * never changed in place, so each new thumbnail redraws the list.
     */
    val thumbnails = MutableStateFlow<Map<String, Bitmap>>(emptyMap())

    /**
     * Decodes the raster image of the stored payload of event [id] off the main thread, caches it
     * and publishes it in [thumbnails]. A missing file or a payload with no raster image leaves
     * both untouched.
     */
    suspend fun loadThumbnail(id: String) {
        val bitmap = withContext(Dispatchers.IO) {
            val file = File(store.outputDir, "$id.bin")
            if (!file.exists()) return@withContext null
            val image = ImageDecoder.decode(file.readBytes()) ?: return@withContext null
            // One bit per dot, most significant bit first; a set bit is a printed (black) dot.
            val pixels = IntArray(image.width * image.height) { 0xFFFFFFFF.toInt() }
            var top = 0
            for (block in image.blocks) {
                for (row in 0 until block.height) {
                    for (col in 0 until block.widthBytes * 8) {
                        val byte = block.data[row * block.widthBytes + col / 8].toInt()
                        if (byte and (0x80 shr (col % 8)) != 0) {
                            pixels[(top + row) * image.width + col] = 0xFF000000.toInt()
                        }
                    }
                }
                top += block.height
            }
            Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        } ?: return
        bitmapCache.put(id, bitmap)
        thumbnails.value = thumbnails.value + (id to bitmap)
    }

}
