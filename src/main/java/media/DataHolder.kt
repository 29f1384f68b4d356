/*
 * Packs many unrelated jobs into one class: each constructor sets a fixed `kind` tag and stores
 * its own state in the four generic slots `value`, `primary`, `secondary` and `extra`. Depending
 * on the constructor, it handles Paint settings, navigation entry state and lookup, nested error
 * records, a tile grid, a byte-array HTTP body, a WebView detached for an overlay, a looper or
 * camera thread, HMAC tags, and a queue of IPC requests. Each method casts the slots to the types
 * that one constructor stored, so calling it on a holder built another way throws
 * ClassCastException. The companion keeps one process-wide IPC holder.
 */
package media

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import checks.Checks
import collection.IntMap
import com.google.android.gms.internal.ads.a51
import com.google.android.gms.internal.ads.bq0
import com.google.android.gms.internal.ads.h5_2
import com.google.android.gms.internal.ads.wv_2
import common.Preconditions
import concurrent.NamedThreadFactory
import content.ContentType
import app.core.ServiceHolder
import app.init.CommonUtils
import disposal.Disposable
import app.executor.AppUtils
import generators.Generator
import geometry.Point2
import graphics.BlendModes
import graphics.ColorFilterHolder
import graphics.ColorUtils
import http.HttpEntity
import iterables.Sequences
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Formatter
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import logging.Logger2
import navigation.NavBackStackEntry
import navigation.NavEntry
import navigation.NavGraph
import navigation.Result
import org.json.JSONException
import org.json.JSONObject
import overlay.OverlayException
import alps.printer.ErrorInfo
import app.printsync.BundleFactory
import producer.Body
import producer.DataChannel
import app.sync.receipts.ReceiptHandler
import tables.Cell
import tables.Table
import tasks.Task
import tiles.TileGrid
import tiles.TileLayout
import tuples.Pair2
import utils.ArrayUtils
import utils.CollectionUtils

class DataHolder : Body, HttpEntity, Disposable {
    /**
     * Set once per constructor and never changed afterwards; only `toString` branches on it.
     */
    val kind: Int

    /**
     * Holds a different meaning per kind, for example an HMAC tag length, a byte count, a child
     * index, an error code or a use counter.
     */
    var value: Int = 0
    var primary: Any? = null
    var secondary: Any? = null
    var extra: Any? = null

    /**
     * Kind 4 is an error record: `value` is the code, `primary` the message, `secondary` the
     * domain and `extra` an optional cause, which `buildError`, `toJson` and `toString` read.
     */
    constructor(value: Int, primary: String?, secondary: String?, extra: DataHolder?) {
        this.kind = 4
        this.value = value
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
    }

    /**
     * Kind 1 wraps a Paint, and the Paint setters below act on it in place. `value` starts at 3,
     * so `setBlendMode(3)` called right after construction returns early without touching the
     * Paint.
     */
    constructor(paint: Paint) {
        this.kind = 1
        this.primary = paint
        this.value = 3
    }

    /**
     * Restores kind-2 navigation state from a Bundle. A missing id string is reported through
     * `Checks.missingKey` and then fails with NullPointerException. The other three keys go
     * through the AppUtils helpers that are named as required.
     */
    constructor(state: Bundle) {
        kind = 2
        val string: String? = state.getString("nav-entry-state:id")
        if (string == null) {
            Checks.missingKey("nav-entry-state:id")
            throw NullPointerException()
        }
        primary = string
        value = AppUtils.getRequiredInt("nav-entry-state:destination-id", state)
        secondary =
            AppUtils.getRequiredBundle("nav-entry-state:args", state)
        extra =
            AppUtils.getRequiredBundle("nav-entry-state:saved-state", state)
    }

    /**
     * Kinds 9 and 12 start with a zero counter and a plain Object in `extra`, which
     * `acquireLooper`, `ensureHandler` and `post` use as their monitor. Any other tag prepares the
     * maps that `buildTable` reads.
     */
    constructor(t: Int) {
        kind = t
        when (kind) {
            9 -> {
                value = 0
                extra = Any()
            }

            12 -> {
                value = 0
                extra = Any()
            }

            else -> {
                // A value of -1 makes `buildTable` allocate a zero-length array, so any cell is
                // out of bounds until `value` is raised to the highest cell index.
                value = -1
                primary = HashMap<Any, Any>(1200)
                secondary = HashMap<Any, Any>(1200)
                extra = HashSet<Any>()
            }
        }
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 13 computes HMAC tags. `value` becomes the full tag length in bytes for the named
     * algorithm, for example 32 for HMACSHA256. Keys shorter than 16 bytes and unknown algorithm
     * names are rejected before `value` is set.
     */
    @Throws(GeneralSecurityException::class)
    constructor(s: String, keySpec: SecretKeySpec) {
        kind = 13
        val local = a51(1, this)
        primary = local
        if (!CommonUtils.isBoringSslFipsBuild(2)) {
            throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
        }
        secondary = s
        extra = keySpec
        if (keySpec.encoded.size < 16) {
            throw InvalidAlgorithmParameterException("key size too small, need at least 16 bytes")
        }
        value = when (s) {
            "HMACSHA1" -> 20
            "HMACSHA224" -> 28
            "HMACSHA256" -> 32
            "HMACSHA384" -> 48
            "HMACSHA512" -> 64
            else -> throw NoSuchAlgorithmException("unknown Hmac algorithm: $s")
        }
        local.get()
    }

    /**
     * Kind 3 pairs a NavGraph with an id-keyed cache that `findCached` consults before it searches
     * other graphs.
     */
    constructor(graph: NavGraph?) {
        kind = 3
        primary = graph
        secondary = IntMap(0)
    }

    @Throws(OverlayException::class)
    constructor(webView: wv_2) {
        // Kind 8 records the view's layout params, its parent and its index in that parent, then
        // removes the view. The constructor throws OverlayException when the parent is missing or
        // is not a ViewGroup.
        kind = 8
        this.secondary = webView.layoutParams
        val parent = webView.parent
        this.primary = webView.V()
        if (parent != null && parent is ViewGroup) {
            extra = parent
            value = parent.indexOfChild(webView.L())
            parent.removeView(webView.L())
            webView.d1(true)
            return
        }
        throw OverlayException("Could not get the parent of the WebView for an overlay.")
    }

    constructor(block: h5_2, tile: TileLayout) {
        // Kind 5 keeps the block and the layout. The column array gets two more slots than
        // `value`, and `toString` prints indices 0 through value+1.
        kind = 5
        primary = block
        value = block.b
        extra = tile
        secondary = arrayOfNulls<ReceiptHandler>(value + 2)
    }

    constructor(holder: NavBackStackEntry, index: Int) {
        // Captures a back-stack entry as kind 2: its arguments go into `secondary`, and its
        // registry writes its saved state into a new empty bundle held in `extra`.
        kind = 2
        primary = holder.id
        value = index
        val savedStateStore = holder.stateStore
        secondary = savedStateStore.arguments()
        val bundle = BundleFactory.bundleOf(*arrayOfNulls<Pair2>(0))
        extra = bundle
        savedStateStore.registry.performSave(bundle)
    }

    constructor(bs: ByteArray?, contentType: ContentType?) {
        // Kind 6 serves a byte array as an HTTP body. `value` records the byte count at creation,
        // and `extra` holds the first failure passed to `failed`. A null array throws
        // NullPointerException with the message "Content".
        kind = 6
        Objects.requireNonNull(bs, "Content")
        primary = ByteBuffer.wrap(bs)
        value = (primary as ByteBuffer).remaining()
        secondary = contentType
        extra = AtomicReference<Any?>()
    }


    constructor(context: Context, scheduledExecutorService: ScheduledExecutorService) {
        // Kind 0 is the IPC client: it holds the application context, the executor, and a
        // ServiceState in `extra` that `enqueue` may replace. `value` starts at 1.
        this.kind = 0
        this.extra = ServiceState(this)
        this.value = 1
        this.secondary = scheduledExecutorService
        this.primary = context.applicationContext
    }


    fun setStyle2(paintingStyle: Int) {
        // A value of 1 selects STROKE, and every other value selects FILL.
        val paint = primary as Paint
        val style = if (paintingStyle == 1) {
            Paint.Style.STROKE
        } else {
            Paint.Style.FILL
        }
        paint.setStyle(style)
    }

    /**
     * Only one level of cause is copied: the cause's own `extra` is dropped, and both trailing
     * ErrorInfo arguments are passed as null.
     */
    fun buildError(): ErrorInfo {
        val other: DataHolder? = extra as DataHolder?
        return ErrorInfo(
            value,
            primary as String?,
            secondary as String?,
            if (other == null) null else ErrorInfo(
                other.value,
                other.primary as String?,
                other.secondary as String?,
                null,
                null
            ),
            null
        )
    }


    fun acquireLooper(): Looper {
        // `value` counts how many times the looper has been handed out. The thread is created only
        // on the first call while `primary` is still null. A later call made while the count is
        // back at zero wakes waiters on the lock instead. A nonzero count requires the thread to
        // exist already.
        synchronized(extra!!) {
            if (value == 0) {
                if (primary == null) {
                    Logger2.debug("Starting the looper thread.")
                    primary = HandlerThread("LooperProvider")
                    (primary as HandlerThread).start()
                    secondary = bq0((primary as HandlerThread).looper, 0)
                    Logger2.debug("Looper thread started.")
                } else {
                    Logger2.debug("Resuming the looper thread")
                    (extra as Object).notifyAll()
                }
            } else {
                Preconditions.checkNotNull(
                    (primary as HandlerThread?),
                    "Invalid state: handlerThread should already been initialized."
                )
            }
            value++
            return (primary as HandlerThread).looper
        }
    }


    /**
     * Recurses through the chain of causes, so a cause that has its own cause yields nested
     * objects. A missing cause is written as the string "null", not as JSON null.
     */
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("Code", value)
        jsonObject.put("Message", primary)
        jsonObject.put("Domain", secondary)
        val other: DataHolder? = extra as DataHolder?
        if (other == null) {
            jsonObject.put("Cause", "null")
        } else {
            jsonObject.put("Cause", other.toJson())
        }
        return jsonObject
    }

    @Synchronized
    fun enqueue(request: Request): Task? {
        // Level 3 is Log.DEBUG, so the request text is built only when debug logging is enabled
        // for this tag.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing " + request.toString())
        }
        // If the current ServiceState refuses the request, a fresh one replaces it and gets the
        // same request. The refused state is dropped from this holder.
        if (!(extra as ServiceState?)!!.offer(request)) {
            extra = ServiceState(this)
            (extra as ServiceState?)!!.offer(request)
        }
        return request.taskSource.task
    }

    override fun available(): Int {
        // Reports no limit on the amount of data it can accept.
        return Int.MAX_VALUE
    }

    @Throws(GeneralSecurityException::class)
    override fun compute(i: Int, bArr: ByteArray?): ByteArray {
        val macThreadLocal = primary as a51
        if (i > value) {
            throw InvalidAlgorithmParameterException("tag size too big")
        }
        (macThreadLocal.get() as Mac?)!!.update(bArr)
        return Arrays.copyOf((macThreadLocal.get() as Mac?)!!.doFinal(), i)
    }

    override fun failed(e: Exception) {
        // Only the first exception is stored. The caller whose compare-and-set succeeds also
        // rewinds the buffer, and later callers see a non-null reference and stop.
        val exceptionAtomicReference = extra as AtomicReference<Any?>
        do {
            if (exceptionAtomicReference.compareAndSet(null, e)) {
                releaseResources()
                return
            }
        } while (exceptionAtomicReference.get() == null)
    }

    override fun getContentEncoding(): String? {
        return null
    }

    override fun getContentLength(): Long {
        // This is the length fixed at construction, not what is left to send; a 10-byte array
        // reports 10 even after it has been written.
        return value.toLong()
    }

    override fun getContentType(): String? {
        // With no content type this returns null, because null is passed as the fallback.
        return Objects.toString(secondary as ContentType?, null)
    }

    override fun getTrailerNames(): Set<Any> {
        return Collections.EMPTY_SET as Set<Any>
    }

    override fun isChunked(): Boolean {
        // Not chunked, because the full length is known up front.
        return false
    }

    override fun isRepeatable(): Boolean {
        // Repeatable because `releaseResources` rewinds the buffer to the full original length.
        return true
    }


    /** Clears entries whose row numbers do not fit the rows found around them. */
    fun pruneTiles(handler: ReceiptHandler?) {
        if (handler != null) {
            // `handler` must be a TileGrid, and `primary` must hold the block from the kind-5
            // constructor. Each entry's `c()` is called before `filterEntries` runs.
            val tileGrid = handler as TileGrid
            val tile = primary as h5_2
            val tiles = tileGrid.entries as Array<h5_2?>
            for (entry in tiles) {
                entry?.c()
            }
            tileGrid.filterEntries(tiles, tile)
            val bounds = tileGrid.layout as TileLayout
            val leftSide = tileGrid.leftSide
            // The left or right edge of the layout sets the scanned range, running from the top
            // corner's row index up to but not including the bottom corner's. Both corners must be
            // non-null.
            val start: Point2? = if (leftSide) bounds.topLeft else bounds.topRight
            val end: Point2? = if (leftSide) bounds.bottomLeft else bounds.bottomRight
            var index = tileGrid.rowIndex(start!!.y.toInt())
            val endIndex = tileGrid.rowIndex(end!!.y.toInt())
            // `previousRow` holds the `f` of the last accepted entry. `currentRowHeight` counts
            // consecutive entries that share it, and `maxRowHeight` is the longest such run seen
            // so far.
            var previousRow = -1
            var maxRowHeight = 1
            var currentRowHeight = 0
            while (index < endIndex) {
                val current = tiles[index]
                if (current != null) {
                    val row = current.f
                    var rowDifference = row - previousRow
                    if (rowDifference == 0) {
                        currentRowHeight++
                    } else {
                        // A step of exactly one is accepted at once, and the finished run may
                        // raise `maxRowHeight`.
                        if (rowDifference == 1) {
                            maxRowHeight = Math.max(maxRowHeight, currentRowHeight)
                            previousRow = current.f
                        } else {
                            // These entries are cleared outright: ones going backwards, ones with
                            // `f` at or above the block's own `f`, and ones whose gap exceeds
                            // their index. For example, with `previousRow` -1, an entry with `f` 6
                            // at index 3 has a gap of 7 and is cleared.
                            if (rowDifference < 0 || row >= tile.f || rowDifference > index) {
                                tiles[index] = null
                                index++
                                continue
                            }
                            // Long runs widen the backward check: with `maxRowHeight` 4 and a gap
                            // of 2, the previous 4 slots are examined.
                            if (maxRowHeight > 2) {
                                rowDifference *= maxRowHeight - 2
                            }
                            // An entry closer than the row gap makes this one doubtful.
                            var hasCloser = rowDifference >= index
                            var back = 1
                            while (back <= rowDifference && !hasCloser) {
                                hasCloser = tiles[index - back] != null
                                back++
                            }
                            if (hasCloser) {
                                tiles[index] = null
                                index++
                                continue
                            }
                            // A gap of 2 at index 5 with an empty index 4 and index 3 is accepted
                            // and becomes the new `previousRow`.
                            previousRow = current.f
                        }
                        currentRowHeight = 1
                    }
                }
                index++
            }
        }
    }

    /** Builds a table with every cell placed at its own index. */
    fun buildTable(): Table {
        // Cells are placed by their own `index`, so each index must lie between 0 and `value`.
        // When two cells share an index, the one that comes later in the map's iteration order
        // wins.
        val map = primary as HashMap<*, *>
        val cells = map.values.toTypedArray()
        val byIndex = arrayOfNulls<Cell>(value + 1)
        for (entry in cells) {
            val cell = entry as Cell
            byIndex[cell.index] = cell
        }
        return Table(byIndex, map)
    }

    fun ensureHandler() {
        // The handler is created lazily on the first use after `value` has become positive. While
        // `value` is zero or negative, the call throws IllegalStateException.
        synchronized(extra!!) {
            if (primary as Handler? == null) {
                if (value <= 0) {
                    throw IllegalStateException("CameraThread is not open")
                }
                val thread = HandlerThread("CameraThread")
                secondary = thread
                thread.start()
                primary = Handler((secondary as HandlerThread).looper)
            }
        }
    }

    fun post(runnable: Runnable) {
        // Holding the same monitor while `ensureHandler` runs means no other caller can see
        // `primary` as still unset between creation and posting; Java monitors are reentrant, so
        // the nested lock does not block.
        synchronized(extra!!) {
            ensureHandler()
            (primary as Handler).post(runnable)
        }
    }

    fun getStrokeCap2(): Int {
        // Uses the same 0/1/2 codes as `setStrokeCap2`, so reading back a cap that was just set
        // returns the same number.
        return when ((primary as Paint).strokeCap) {
            Paint.Cap.BUTT -> 0
            Paint.Cap.ROUND -> 1
            Paint.Cap.SQUARE -> 2
            else -> 0
        }
    }

    fun getStrokeJoin2(): Int {
        // The codes match `setStrokeJoin2`: 0 is MITER, 1 is ROUND and 2 is BEVEL.
        return when ((primary as Paint).strokeJoin) {
            Paint.Join.MITER -> 0
            Paint.Join.BEVEL -> 2
            Paint.Join.ROUND -> 1
            else -> 0
        }
    }

    @Throws(IOException::class)
    override fun produce(channel: DataChannel) {
        // If one write does not drain the buffer, the stream stays open and a later call sends the
        // rest. The stream ends once nothing remains, including for an empty array on the first
        // call.
        val byteBuffer = primary as ByteBuffer
        if (byteBuffer.hasRemaining()) {
            channel.write(byteBuffer)
        }
        if (!byteBuffer.hasRemaining()) {
            channel.endStream()
        }
    }

    fun mergeLayers(
        priorStack: Result?,
        context: ServiceHolder,
        useCache: Boolean,
        skip: NavEntry?
    ): Result? {
        // Every child except `skip` is matched and the best child result is kept. The parent is
        // consulted only when `useCache` is true and the parent is not `skip`. The best of the
        // prior stack, the child result and the parent result is returned, or null if all three
        // are null.
        val group1 = primary as NavGraph
        val orderedEntries = ArrayList<Result>()
        val iterator = group1.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            var nextResult: Result? = null
            if (entry != skip) {
                nextResult = (entry as NavEntry).match(context)
            }
            if (nextResult != null) {
                orderedEntries.add(nextResult)
            }
        }
        val entryLayers = CollectionUtils.maxOrNull(orderedEntries)
        val parent = group1.parent
        val parentResult: Result? = if (parent != null && useCache && parent != skip) {
            parent.matchFromChild(context, group1)
        } else {
            null
        }

        val candidates = arrayOf(priorStack, entryLayers, parentResult)

        return CollectionUtils.maxOrNull(ArrayUtils.filterNotNull(*candidates))
    }

    /**
     * `Math.rint` rounds halves to even: 0.5 gives 127.5, which rounds to 128.
     */
    fun setAlpha2(f: Float) {
        (primary as Paint).setAlpha(Math.rint((f * 255.0f).toDouble()).toFloat().toInt())
    }


    override fun releaseResources() {
        (primary as ByteBuffer).clear()
        (primary as ByteBuffer).limit(value)
    }

    /**
     * Returns early when the mode is unchanged. API 29 and later go through `BlendModes.apply`,
     * and older versions fall back to a PorterDuff xfermode.
     */
    fun setBlendMode(i: Int) {
        if (this.value == i) {
            return
        }
        this.value = i
        val paint = this.primary as Paint
        if (Build.VERSION.SDK_INT >= 29) {
            BlendModes.apply(paint, i)
        } else {
            paint.xfermode = PorterDuffXfermode(BlendModes.toPorterDuffMode(i))
        }
    }

    fun setColor2(color: Long) {
        (primary as Paint).setColor(ColorUtils.toArgb(color))
    }

    override fun toString(): String {
        if (kind != 4) {
            if (kind != 5) {
                return super.toString()
            }
            // For kind 5, the grid prints one row per entry of the first non-null column, checking
            // column 0 and then the last column. Each cell shows the entry's `f` and `e` fields,
            // or blanks when the column or entry is missing.
            val numberOfPartitions = value as Int
            val tiles = secondary as Array<ReceiptHandler?>
            var tileLayout = tiles[0]
            if (tileLayout == null) {
                tileLayout = tiles[numberOfPartitions + 1]
            }
            val formatter = Formatter()
            formatter.use {
                for (i in 0 until (tileLayout!!.entries as Array<h5_2?>).size) {
                    formatter.format("CW %3d:", i)
                    for (column in 0 until numberOfPartitions + 2) {
                        val columnLayout = tiles[column]
                        if (columnLayout == null) {
                            formatter.format("    |   ")
                        } else {
                            val tile = (columnLayout.entries as Array<h5_2?>)[i]
                            if (tile == null) {
                                formatter.format("    |   ")
                            } else {
                                formatter.format(" %3d|%3d", tile.f, tile.e)
                            }
                        }
                    }
                    formatter.format("%n")
                }
                return formatter.toString()
            }
        }
        // Kind 4 prints its JSON with an indent of 2. If building the JSON throws JSONException,
        // the fixed error message is returned instead.
        var translatedErrorString = "Error forming toString output."
        try {
            translatedErrorString = toJson().toString(2)
        } catch (unused: JSONException) {
        }
        return translatedErrorString
    }

    fun setColorFilter2(colorFilter: ColorFilterHolder?) {
        // The holder itself is kept in `extra`, while only its filter goes to the Paint; null
        // clears the filter.
        extra = colorFilter
        (primary as Paint).setColorFilter(colorFilter?.filter)
    }

    fun setFilterBitmap2(i: Int) {
        (primary as Paint).isFilterBitmap = !(i == 0)
    }

    fun setShader2(shader: Shader?) {
        secondary = shader
        val paint = primary as Paint
        paint.setShader(shader)
    }

    /**
     * Codes outside 0 to 2 fall back to BUTT.
     */
    fun setStrokeCap2(i: Int) {
        (primary as Paint).setStrokeCap(
            when (i) {
                0 -> Paint.Cap.BUTT
                1 -> Paint.Cap.ROUND
                2 -> Paint.Cap.SQUARE
                else -> Paint.Cap.BUTT
            }
        )
    }

    /**
     * Codes outside 0 to 2 fall back to MITER.
     */
    fun setStrokeJoin2(i: Int) {
        (primary as Paint).setStrokeJoin(
            when (i) {
                0 -> Paint.Join.MITER
                1 -> Paint.Join.ROUND
                2 -> Paint.Join.BEVEL
                else -> Paint.Join.MITER
            }
        )
    }

    fun setStrokeWidth2(width: Float) {
        (primary as Paint).setStrokeWidth(width)
    }

    fun findCached(i: Int, exclude: NavEntry?, match: NavEntry?, ancestors: Boolean): NavEntry? {
        // With `match` given, a cached hit counts only if it is that very entry with the same
        // parent. Without `match`, any cached hit returns at once.
        val map = primary as NavGraph
        val cs = secondary as IntMap<NavEntry>

        var found: NavEntry? = cs.get(i)
        if (match != null) {
            if (found != match || found?.parent != match.parent) {
                found = null
            }
        } else if (found != null) {
            return found
        }

        // When `ancestors` is true, nested graphs from the cache are searched, skipping `exclude`.
        // Each recursive call passes this graph as its `exclude`, so the child does not climb back
        // into it.
        if (found == null && ancestors == true) {
            found = Sequences.asSequence(Generator(1, cs))
                .firstNotNullOfOrNull { entry ->
                    if (entry !is NavGraph || entry == exclude) return@firstNotNullOfOrNull null
                    entry.finder.findCached(
                        i, map, match,
                        ancestors
                    )
                }
        }
        // As a last step the parent graph is tried, unless it is `exclude`. The parent's own
        // search then skips this graph when it descends.
        return found ?: map.parent?.takeIf { it != exclude }
            ?.finder?.findCached(i, map, match, ancestors)
    }

    companion object {
        /**
         * Holds the single IPC holder that `getInstance` creates; `alternate` is never assigned in
         * this class.
         */
        var sharedInstance: DataHolder? = null
        var alternate: DataHolder? = null

        @Synchronized
        fun getInstance(context: Context): DataHolder? {
            if (sharedInstance == null) {
                sharedInstance =
                    DataHolder(
                        context, Executors.unconfigurableScheduledExecutorService(
                            Executors.newScheduledThreadPool(
                                1, NamedThreadFactory(
                                    "MessengerIpcClient", 2
                                )
                            )
                        )
                    )
            }
            return sharedInstance
        }
    }
}
