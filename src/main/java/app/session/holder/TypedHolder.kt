/*
 * Holds a single untyped value whose runtime type is chosen at construction, and each method casts
 * that value to the type it needs, so calling a method meant for another kind fails with a
 * ClassCastException. Depending on the constructor, the value is a map of work entries, a byte
 * stream written to big-endian, a deque of scope markers, a state flow of counters updated by
 * compare-and-set, an array of matrices transformed in place, or a list of types. Other values
 * passed to the primary constructor drive analytics sessions, item layout measurements, annotation
 * metadata, camera zoom limits, ad view notification and cipher provider fallback.
 */
package app.session.holder

import adview.AdViewHolder
import analytics.AnalyticsHost
import analytics.AnalyticsService
import android.app.ActivityManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.bridge2.ComposeHelpers
import app.bridge2.ComposeState2
import app.bridge2.MutableComposeState
import app.receipt.mapping2.ReceiptSupport
import app.text.FixedState
import app.text.LoadCallback
import camera.Callback
import captureconfig.OptionsBuilder
import characteristics.CharacteristicsMap
import codec.ArrayTools
import codec.EncodableValue
import collector.ValueCollector
import com.google.android.gms.internal.ads.mw_2
import constants.ClassLiteral
import crypto.InstanceFactory
import crypto.Provider2
import emoji.EmojiLoader
import engine.LatticeEngine
import flow.ApiCallKt
import flow.MutableStateFlow2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayDeque
import java.util.LinkedHashMap
import lattice.Ntt
import metadata.AnnotationVisitor
import metadata.MetadataHolder
import metadata.ObjectKind
import naming.ClassRef
import naming.SymbolName
import platform.bridge.OffsetWeight
import platform.bridge.Scale
import platform.bridge.Weight
import platform.bridge.ZeroWeight
import proto.Type
import proto.TypeTable
import protobuf.IncompleteMessageException
import recycler.BoundsCallback
import recycler.ItemLayoutManager
import recycler.ItemLayoutParams
import visitor.ArrayVisitor
import visitor.Visitor
import workgen.WorkGenerationId
import workspec.WorkSpecEntry

/**
 * Besides the secondary constructors, kind is read only by toString, where kind 12 prints the
 * matrices; every other method relies solely on the cast of value.
 */
class TypedHolder(@JvmField val kind: Int, @JvmField var value: Any?) : HolderCallback, mw_2, BoundsCallback, Visitor, Callback, Provider2 {

    // Leaves the value unset
    constructor(weapon: Char, kind: Int) : this(kind, null)

    // Kind 4 holds a map, kind 9 a byte stream, every other kind a deque of scopes
    constructor(kind: Int, dummy: Byte) : this(kind, when (kind) {
        4 -> LinkedHashMap<WorkGenerationId, WorkSpecEntry>()
        9 -> ByteArrayOutputStream()
        else -> ArrayDeque<Long>(16)
    })

    // Kind 8 constructor with a state flow of counters
    constructor(size: Int) : this(8, ApiCallKt.stateOf(IntArray(size)))

    // Kind 12 constructor with one inner matrix per engine dimension
    constructor(bitMatrix: LatticeEngine) : this(12, null) {
        val height = bitMatrix.dimension
        // Each entry is built from the same engine, so a dimension of 3 gives three matrices that
        // toString labels 0, 1 and 2.
        value = Array(height) {
            ReceiptSupport(bitMatrix)
        }
    }

    // Kind 17 constructor with TypeTable
    constructor(typeTable: TypeTable) : this(17, null) {
        var types: List<Type> = typeTable.typeList
        // Bit 1 marks that firstNullable is present; without it the type list is stored unchanged.
        if ((typeTable.bitField and 1) == 1) {
            val firstNullable = typeTable.firstNullable
            // Every type at or after firstNullable is rebuilt as nullable, so firstNullable 2 over
            // four types changes indexes 2 and 3 and keeps 0 and 1.
            types = types.mapIndexed { index, type ->
                if (index >= firstNullable) {
                    val builder = Type.newBuilder(type)
                    // Sets the presence bit for the nullable field together with the field itself.
                    builder.bitField = builder.bitField or 2
                    builder.nullable = true
                    val nullableType = builder.buildPartial()
                    // buildPartial skips the required-field check, so it is repeated here and a
                    // missing field throws.
                    if (!nullableType.isInitialized()) {
                        throw IncompleteMessageException(0.toByte())
                    }
                    nullableType
                } else {
                    type
                }
            }
        }
        value = types
    }

    // State management methods (KIND 4)
    fun removeAllForWorkSpec(workSpecId: String): List<WorkSpecEntry> {
        val winMap = value as LinkedHashMap<WorkGenerationId, WorkSpecEntry>
        val drops = mutableMapOf<WorkGenerationId, WorkSpecEntry>()
        // Matches are gathered first and removed afterwards, because removing from the map while
        // iterating it would throw ConcurrentModificationException.
        for (e in winMap) {
            if (e.key.workSpecId == workSpecId) {
                drops[e.key] = e.value
            }
        }
        for (wid in drops.keys) {
            winMap.remove(wid)
        }
        // mutableMapOf keeps insertion order, so entries come back in the map's order; no match
        // gives an empty list.
        return drops.values.toList()
    }

    fun removeById(wid: WorkGenerationId): WorkSpecEntry? {
        // Returns null when the id is absent.
        return (value as LinkedHashMap<WorkGenerationId, WorkSpecEntry>).remove(wid)
    }

    fun getOrCreateEntry(wid: WorkGenerationId): WorkSpecEntry {
        val winMap = value as LinkedHashMap<WorkGenerationId, WorkSpecEntry>
        // The first lookup inserts a new entry, and later calls with an equal id return that same
        // object.
        return winMap.getOrPut(wid) { WorkSpecEntry(wid) }
    }

    fun writeInt(v: Int) {
        val bos = value as ByteArrayOutputStream
        // Writes the four bytes most significant first, and write keeps only the low 8 bits, so
        // 0x01020304 becomes 01, 02, 03, 04.
        bos.write((v ushr 24).toByte().toInt())
        bos.write((v ushr 16).toByte().toInt())
        bos.write((v ushr 8).toByte().toInt())
        bos.write(v.toByte().toInt())
    }

    fun checkForegroundSession() {
        val bundle = value as AnalyticsHost
        bundle.ensureWorkerThread()
        val prefs = bundle.prefs()
        // Only an expired state leads to a start; pendingStart is set before the foreground test.
        if (prefs.isExpired(System.currentTimeMillis())) {
            bundle.prefs().pendingStart.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // 100 is the foreground importance; otherwise pendingStart stays true, so the next
            // onActivityTimestamp call starts the session.
            if (runningAppProcessInfo.importance == 100) {
                bundle.log().debug.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun onActivityTimestamp(time: Long) {
        val bundle = value as AnalyticsHost
        bundle.ensureWorkerThread()
        bundle.ensureInitialized()
        // The expiry check runs before lastActivity is overwritten with the new time.
        if (bundle.prefs().isExpired(time)) {
            bundle.prefs().pendingStart.set(true)
            val host = bundle.service as AnalyticsService
            host.sessionStore().reset()
        }
        bundle.prefs().lastActivity.set(time)
        // pendingStart may also remain from checkForegroundSession or a disabled startSession, so
        // a start can happen here without a fresh expiry.
        if (bundle.prefs().pendingStart.get()) {
            startSession(time)
        }
    }

    @Throws(IOException::class)
    fun assertStackEmpty() {
        val deque = value as ArrayDeque<*>
        if (!deque.isEmpty()) {
            val stackSize = deque.size
            // The message reports the top scope, which is the last one pushed.
            val scope = peekScope()
            throw IOException("data item not completed, stackSize: $stackSize scope: $scope")
        }
    }

    fun startSession(time: Long) {
        val bundle = value as AnalyticsHost
        bundle.ensureWorkerThread()
        val host = bundle.service as AnalyticsService
        // When disabled nothing changes, and a set pendingStart flag stays set.
        if (host.isEnabled()) {
            bundle.prefs().lastActivity.set(time)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            bundle.log().debug.logValue(elapsedRealtime, "Session started, time")
            // The session id is whole seconds of the given time, so 5999 ms gives 5.
            val seconds = time / 1000
            bundle.events().setProperty(time, seconds, "auto", "_sid")
            bundle.prefs().sessionId.set(seconds)
            // Cleared so onActivityTimestamp does not start another session until expiry sets it
            // again.
            bundle.prefs().pendingStart.set(false)
            val bundle2 = Bundle()
            bundle2.putLong("_sid", seconds)
            bundle.events().logEvent("auto", "_s", time, bundle2)
            val v = bundle.prefs().referrer.get()
            // The referrer event is logged only when a non-empty referrer is stored.
            if (!TextUtils.isEmpty(v)) {
                val bundle3 = Bundle()
                bundle3.putString("_ffr", v)
                bundle.events().logEvent("auto", "_ssr", time, bundle3)
            }
        }
    }

    // Only the empty (-1) and array (-2) scopes are rejected when they differ from the expected one
    @Throws(IOException::class)
    fun checkScope(expected: Long) {
        val found = peekScope()
        if (found != expected) {
            // A mismatch is rejected only when the top is -1 or -2; expected 3 with found 5
            // returns, found -1 throws, and an empty deque yields 0 and returns.
            if (found != -1L && found != -2L) {
                return
            }
            throw IOException("expected non-string scope or scope $expected but found $found")
        }
    }

    fun peekScope(): Long {
        val deque = value as ArrayDeque<Long>
        // An empty deque reads as 0; otherwise peek returns the head, which is where push adds.
        return if (deque.isEmpty()) 0 else deque.peek()
    }

    override fun getItemCount(): Int = (value as ItemLayoutManager).leftPadding()

    override fun getChildAt(i: Int): View? = (value as ItemLayoutManager).childAt(i)

    override fun getDecoratedStart(view: View): Int {
        // Start is left minus the decoration inset and the left margin, so left 50, inset 4 and
        // margin 8 give 38.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.left - (view.layoutParams as ItemLayoutParams).decorInsets.left - layoutParams.leftMargin
    }

    override fun getDecoratedEnd(view: View): Int {
        // End mirrors the start: right plus the decoration inset and the right margin.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.right + (view.layoutParams as ItemLayoutParams).decorInsets.right + layoutParams.rightMargin
    }

    override fun getRemainingSpace(): Int {
        val bundle = value as ItemLayoutManager
        // Space runs from zero to the width minus the right padding.
        return bundle.width - bundle.rightPadding()
    }

    override fun onComplete() {}

    override fun onCaptureCompleted(result: TotalCaptureResult) {}

    // Annotation handling methods
    override fun createAnnotationVisitor(name: SymbolName): ArrayVisitor? {
        val b = name.asString()
        // Only the names d1 and d2 get a visitor, with indexes 0 and 1; every other name returns
        // null.
        if ("d1" == b) return AnnotationVisitor(this, 0)
        if ("d2" == b) return AnnotationVisitor(this, 1)
        return null
    }

    override fun visitAnnotation(classId: ClassRef, name: SymbolName): Visitor? {
        return null
    }

    override fun visitEnumValue(name: SymbolName, enumClassId: ClassRef, entryName: SymbolName) {}

    override fun setAnnotationValue(name: SymbolName, obj: Any?) {
        val metadataHolder = value as MetadataHolder
        when (name.asString()) {
            "k" -> if (obj is Int) metadataHolder.kind = ObjectKind.byId[obj] ?: ObjectKind.UNKNOWN
            "mv" -> if (obj is IntArray) metadataHolder.metadataVersion = obj
            "xs" -> if (obj is String && obj.isNotEmpty()) metadataHolder.extraString = obj
            "xi" -> if (obj is Int) metadataHolder.extraInt = obj
            "pn" -> {}
        }
    }

    override fun setEnumValue(name: SymbolName, literal: ClassLiteral) {}

    // Weight mapping
    fun withOffset(weight: Weight): Weight {
        // A ZeroWeight passes through unchanged; any other weight is wrapped with the negated
        // scale amount, so an amount of 3 offsets it by -3.
        return when (weight) {
            is ZeroWeight -> weight
            else -> OffsetWeight(-(value as Scale).amount(), weight)
        }
    }

    /** Notifies the held ad view, if there is one. */
    override fun r(
        responseInfo: String,
        errorCode: Int,
        errorMessage: String,
        errorDetails: Boolean
    ) {
        val webView = (value as AdViewHolder).adView
        // A null ad view means nothing is notified.
        webView?.k0()
    }

    override fun onPartialResult(cameraCaptureSession: OptionsBuilder) {}

    fun writePublicKey(key: EncodableValue) {
        try {
            val bos = value as ByteArrayOutputStream
            bos.write(key.encoded)
        } catch (e: Exception) {
            // Any failure, including IOException, is rethrown unchecked with the same message.
            throw RuntimeException(e.message, e)
        }
    }

    override fun getMaxZoom(): Float {
        val map = value as CharacteristicsMap
        val maxZoom = map.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxZoom == null) {
            return 1.0f
        }
        // Missing or sub-unit values clamp to 1, so 0.5 gives 1.0 and 4.0 is returned as is.
        if (maxZoom < 1.0f) {
            return 1.0f
        }
        return maxZoom
    }

    override fun getDefaultZoom(): Float = 1.0f

    override fun onDetached() {}

    fun writeBytes(bytes: ByteArray) {
        try {
            val bos = value as ByteArrayOutputStream
            bos.write(bytes)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    override fun toString(): String {
        if (kind == 12) {
            val str = "\n["
            val valueArray = value as Array<ReceiptSupport>
            var strResult = str
            for (i in valueArray.indices) {
                strResult += "Inner Matrix $i ${valueArray[i].toString()}"
                // A separator goes between entries only, so two matrices print one comma.
                if (i != valueArray.size - 1) strResult += ",\n"
            }
            return "$strResult]"
        }
        return super.toString()
    }

    suspend fun collect(collector: ValueCollector): Nothing =
        (value as MutableStateFlow2).collect(collector)

    fun getTypeAt(i: Int): Type {
        // An index outside the list throws IndexOutOfBoundsException.
        return (value as List<Type>)[i]
    }

    fun tryAcquire(): ComposeState2<Boolean> {
        val bucketMonitor = EmojiLoader.get()
        // State 1 returns a fixed true without registering; otherwise a false state is returned
        // and a callback holding it and this holder is registered.
        if (bucketMonitor.loadState() == 1) {
            return FixedState(true)
        }
        val state: MutableComposeState<Boolean> = ComposeHelpers.mutableStateOf(false)
        bucketMonitor.registerInitCallback(LoadCallback(state, this))
        return state
    }

    fun incrementTables(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            val s = value as MutableStateFlow2
            // Each attempt builds a new array from the current snapshot and retries if another
            // writer replaced it first, so counts [0,2,5] with ids {1,2} become [0,3,6]; ids
            // outside the array are ignored.
            do {
                val current = s.value
                val counts = current as IntArray
                val updated = IntArray(counts.size) { i ->
                    if (tableIds.contains(i)) counts[i] + 1 else counts[i]
                }
            } while (!s.compareAndSet(current, updated))
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun getCipherInstance(s: String): Any {
        // Providers are tried in this order, and names not installed are skipped.
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = mutableListOf<Provider>()
        for (name in providerNames) {
            val provider = Security.getProvider(name)
            if (provider != null) providers.add(provider)
        }
        var exception: Exception? = null
        for (provider in providers) {
            try {
                return (value as InstanceFactory).getInstance(s, provider)
            } catch (e: Exception) {
                // Only the first failure is kept and becomes the cause of the final exception.
                if (exception == null) exception = e
            }
        }
        // Also thrown, with a null cause, when none of the providers is installed.
        throw GeneralSecurityException("No good Provider found.", exception)
    }

    // Runs an in-place butterfly transform over the 256 coefficients of every inner matrix
    fun transformBlocks() {
        var i = 0
        while (true) {
            // The cast is repeated on every pass; the loop ends once i passes the last matrix.
            val valueArray = value as Array<ReceiptSupport>

            if (i >= valueArray.size) {
                return
            }

            val poly = valueArray[i]

            val coefficients = poly.primary as IntArray
            // The transform works on a copy, and the stored coefficients are replaced only after
            // every layer is done.
            val length = ArrayTools.rangeLength(0, coefficients.size)
            val copy = IntArray(length)
            System.arraycopy(coefficients, 0, copy, 0, Math.min(coefficients.size, length))

            var zetaIndex = 0
            // len halves from 128 down to 1, giving eight layers.
            var len = 128

            while (len > 0) {
                var start = 0

                // Each block spans 2·len coefficients and takes one zeta; since the index is
                // advanced first, zetas 1 to 255 are used and entry 0 never is.
                while (start < 256) {
                    zetaIndex += 1

                    val zeta = Ntt.zetas[zetaIndex]

                    var j = start

                    while (j < start + len) {
                        // t is the Montgomery-reduced product of the zeta and the element len
                        // positions ahead.
                        val t = Ntt.montgomeryReduce(zeta.toLong() * copy[j + len])

                        // Butterfly step: the upper element becomes lower minus t and the lower
                        // becomes lower plus t.
                        copy[j + len] = copy[j] - t
                        copy[j] += t

                        j++
                    }

                    // After the inner loop j equals start plus len, so the next block begins 2·len
                    // after the previous start.
                    start = j + len
                }

                len = len ushr 1
            }

            poly.primary = copy

            i++
        }
    }
}
