/*
 * Acts as a holder whose behaviour depends on a kind number: each constructor fixes the kind and
 * puts its collaborators into the two untyped slots, primary and secondary. Each method then casts
 * those slots to the types it expects, so a method called on an object built for another kind
 * fails with ClassCastException. The kinds cover several jobs: forwarding camera capture requests,
 * releasing surfaces or closing the camera when a future finishes, searching child views by bounds
 * flags, keeping listener chains keyed by class, locking a file, levelled logging, counting
 * reusable slots per type, posting typeface results and printing insets bounds.
 */
package app.camera

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.util.SparseIntArray
import android.view.Surface
import android.view.View
import android.view.WindowInsetsAnimation
import com.google.android.gms.internal.ads.h5_2
import com.google.android.gms.internal.ads.i8_2
import com.google.android.gms.internal.ads.ob_2
import com.google.android.gms.internal.ads.yo0
import e1.x0_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import app.util.pb_2
import app.camera.r_2
import t7.z0_2
import app.printsync.e9_2
import app.printsync.h6_2
import app.printsync.pa_2
import app.printsync.t6_2
import y3.k1_2
import yc.b3_2
import d9.X
import d9.a
import d9.b
import d9.i
import p2.q
import p2.g
import p2.i
import p2.e
import p2.h
import p2.f
import p2.l
import b3.f
import app.payment.ui.e

@Suppress("SENSELESS_COMPARISON", "UNCHECKED_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNUSED_EXPRESSION")
/**
 * Library code that R8 merged into CheckoutUiState (CameraX capture sessions and surfaces, the
 * RecyclerView bounds check, the fragment lifecycle callback dispatcher, a logger, a lock file,
 * Compose slot reuse, typeface callbacks, window insets bounds). No job of the program uses it; it
 * stays out of the build. The kinds are the ones CheckoutUiState held.
 */
class LibraryCameraCallbacks : k1_2, on.e_2, m0.c_2<Any?>, f8.b_2 {
    companion object {
        /**
         * For groupSize of 1 or more, position stays between 0 and groupSize-1 after each step, so
         * the result is count / groupSize. For example, count 5 and groupSize 2 gives 2. For
         * groupSize of 0 or less, each step takes the second branch, so the result is count + 1,
         * and count 0 gives 1.
         */
        @JvmStatic
        fun countGroups(count: Int, groupSize: Int): Int {
            var position = 0
            var groups = 0
            for (step in 0 until count) {
                position++
                if (position == groupSize) {
                    groups++
                    position = 0
                } else if (position > groupSize) {
                    groups++
                    position = 1
                }
            }
            return if (position + 1 > groupSize) {
                groups + 1
            } else {
                groups
            }
        }

        /**
         * Maps ordinals 0 to 4, in order, to Debug, Info, Warn, Error and Assert; any other
         * ordinal throws cn.h0_2. The logger constructor and log both use this mapping, so the
         * configured level and each message level are compared on the same scale.
         */
        @JvmStatic
        fun toLogLevel(level: wi.a_2): d9.g_2 = when (level.ordinal) {
            0 -> d9.g_2.Debug
            1 -> d9.g_2.Info
            2 -> d9.g_2.Warn
            3 -> d9.g_2.Error
            4 -> d9.g_2.Assert
            else -> throw cn.h0_2()
        }
    }

    /**
     * Set once through the single-argument constructor, which every other constructor delegates
     * to; A, d and toString branch on it.
     */
    val kind: Int
    /**
     * Meaning depends on kind; it may be null, and cancelPending and the listener methods reassign
     * it later.
     */
    var primary: Any? = null
    /**
     * Second untyped slot. lockFile, addSecondaryListener and copyListeners read or replace it
     * after construction.
     */
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Stores the two slots exactly as given, for any kind the caller passes.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) : this(kind) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes secondary before kind and primary, so argument order differs from the four-argument
     * constructor; swapping them silently fills the wrong slots.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?) : this(kind) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 3: keeps the source in primary and a fresh i8_2(0) in secondary.
     */
    constructor(source: n0.k) : this(3) {
        this.secondary = i8_2(0)
        this.primary = source
        pa_2.b()
    }

    /**
     * Kind 23: only secondary is set, and primary stays null.
     */
    constructor(target: b3_2) : this(23) {
        this.secondary = target
    }

    /**
     * Kind 16: primary keeps the initial level, and secondary becomes a logger. That logger's
     * config pairs the mapped level with a single writer that uses the d9.c_2.a formatter; log
     * reads this config back on every call.
     */
    constructor(initialLevel: wi.a_2, tag: String?) : this(16) {
        this.primary = initialLevel
        val formatter = d9.c_2.a
        val writers = arrayOf<d9.d_2>(d9.e_2(formatter))
        val level = toLogLevel(initialLevel)
        val writerList = vk.m_2.Q(writers)
        val config = d9.h_2(level, writerList)
        this.secondary = d9.f_2(config, tag)
    }

    /**
     * Kind 11: primary holds the lock path, for example "cache/db" becomes "cache/db.lck".
     * Secondary stays null until lockFile opens a channel.
     */
    constructor(path: String) : this(11) {
        this.primary = path + ".lck"
    }

    /**
     * Kind 17: the three capture methods pass the shared state's field a as the Handler argument
     * of the session calls.
     */
    constructor(captureSession: CameraCaptureSession, sharedState: x.h_2) : this(17) {
        this.primary = captureSession
        this.secondary = sharedState
    }

    /**
     * Kind 6: primary starts as an empty copy-on-write list that the forwardFlag methods iterate.
     * Secondary is the manager whose field x names a parent.
     */
    constructor(manager: u6.j0_2) : this(6) {
        this.primary = CopyOnWriteArrayList<Any?>()
        this.secondary = manager
    }

    /**
     * Kind 2: the h5_2 flags start with b = 0. isCandidate and findView overwrite b and the four
     * bound fields before each test, so no state carries over between tests.
     */
    constructor(callback: z0_2) : this(2) {
        this.primary = callback
        val flags = h5_2()
        flags.b = 0
        this.secondary = flags
    }

    /**
     * Kind 0: the factory's b gives a content type for an item, which b() compares and f counts.
     * Secondary is the count map that f reuses.
     */
    constructor(factory: r_2) : this(0) {
        this.primary = factory
        e1.p0.a
        this.secondary = e1.c0_2()
    }

    /**
     * Kind 12: stores j in primary and d in secondary.
     */
    constructor(j: po.j_2, d: po.d_2) : this(12) {
        po.f_2.i
        po.g_2.i
        this.primary = j
        this.secondary = d
    }

    /**
     * Kind 25: the value from z5.u0_2.g goes to primary and the value from f goes to secondary;
     * toString prints them as lower and upper in that order.
     */
    constructor(insets: WindowInsetsAnimation.Bounds) : this(25) {
        this.primary = z5.u0_2.g(insets)
        this.secondary = z5.u0_2.f(insets)
    }

    /**
     * Kind 1: two empty SparseIntArrays; clear empties only primary.
     */
    constructor() : this(1) {
        this.primary = SparseIntArray()
        this.secondary = SparseIntArray()
    }

    /**
     * Kind 14: the camera goes into secondary, and primary is set to null explicitly.
     */
    constructor(camera: w.u_2) : this(14) {
        this.secondary = camera
        this.primary = null
    }

    // Failures are deliberately ignored here.
    private fun onIgnoredFailure(failure: Throwable?) {
    }

    /**
     * The failure is passed as the cause in both throwing branches. Kind 13 swallows it, kind 15
     * gives one message, and every other kind gives the SurfaceReleaseFuture message.
     */
    override fun A(failure: Throwable) {
        when (kind) {
            13 -> return
            15 -> throw IllegalStateException("Future should never fail. Did it get completed by GC?", failure)
            else -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", failure)
        }
    }

    fun clear() {
        (primary as SparseIntArray).clear()
    }

    /**
     * Loads the parent's start and end and the view's start and end into the flags. It then tests
     * them with the fixed mask 24579, and the answer comes from h5_2.a.
     */
    fun isCandidate(view: View): Boolean {
        val flags = secondary as h5_2
        val callback = primary as z0_2
        val parentStart = callback.f()
        val parentEnd = callback.h()
        val childStart = callback.c(view)
        val childEnd = callback.l(view)
        flags.c = parentStart
        flags.d = parentEnd
        flags.e = childStart
        flags.f = childEnd
        flags.b = 24579
        return flags.a()
    }

    /**
     * Does nothing while a channel is already held, so repeated calls keep a single lock.
     * FileChannel.lock blocks until the lock is granted.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val name = primary as String
        if ((secondary as FileChannel?) == null) {
            try {
                val file = File(name)
                // Creates missing parent directories first, because FileOutputStream cannot create
                // a file in a directory that does not exist.
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                secondary = channel
                if (channel != null) {
                    channel.lock()
                }
            } catch (t: Throwable) {
                // On any failure, closes a channel that was opened and resets secondary to null so
                // a later call can try again. It then rethrows with the path in the message.
                val channel = secondary as FileChannel?
                channel?.close()
                secondary = null
                throw IllegalStateException(s8.s_2.g("Unable to lock file: '", name, "'."), t)
            }
        }
    }

    /**
     * Maps the level the same way as the constructor. The message reaches every writer only when
     * the configured level compares less than or equal to that severity; otherwise nothing is
     * written.
     */
    fun log(level: wi.a_2, error: Throwable?, message: String) {
        val logger = secondary as d9.f_2
        val severity = toLogLevel(level)
        val tag = logger.X
        val config = logger.i as d9.h_2
        if (config.a.compareTo(severity) <= 0) {
            for (writer in config.b as List<d9.d_2>) {
                writer.a(severity, message, tag, error)
            }
        }
    }

    /**
     * A nonzero b marks a failure. Both outcomes are posted to the executor in secondary rather
     * than run inline: the failure task carries the reason, and the success task carries
     * request.a.
     */
    fun onTypefaceResult(request: v5.e_2) {
        val failReason = request.b
        if (failReason != 0) {
            (secondary as pb.n_2).execute(ob_2(primary as t6_2, failReason, 9))
        } else {
            (secondary as pb.n_2).execute(m0.g_2(primary as t6_2, 23, request.a))
        }
    }

    /**
     * Wraps the callback so it runs on the given executor. It returns the sequence id from
     * setRepeatingBurst and propagates CameraAccessException.
     */
    @Throws(CameraAccessException::class)
    fun repeatBurst(requests: List<CaptureRequest>, executor: l0.g_2, callback: CameraCaptureSession.CaptureCallback): Int {
        val wrapper = a0.h_2(executor, callback)
        val sharedState = secondary as x.h_2
        return (primary as CameraCaptureSession).setRepeatingBurst(requests, wrapper, sharedState.a)
    }

    /**
     * Same wrapping as repeatBurst, but repeats a single request.
     */
    fun setRepeatingRequest2(request: CaptureRequest, executor: l0.g_2, callback: CameraCaptureSession.CaptureCallback): Int {
        val wrapper = a0.h_2(executor, callback)
        val sharedState = secondary as x.h_2
        return (primary as CameraCaptureSession).setRepeatingRequest(request, wrapper, sharedState.a)
    }

    /**
     * Creates the chain on first use. For each non-null listener, it removes any listener of the
     * same class from both the map and the list before appending. For example, adding A1, B and
     * then A2 of A1's class leaves [B, A2]; null entries are skipped.
     */
    fun addListeners(vararg listeners: lt.t_2?) {
        if ((primary as sd.m_2?) == null) {
            primary = sd.m_2(22)
        }
        val chain = primary as sd.m_2
        for (listener in listeners) {
            val list = chain.X as LinkedList<Any?>
            if (listener != null) {
                val map = chain.Y as HashMap<Any?, Any?>
                val previous = map.remove(listener.javaClass)
                if (previous != null) {
                    list.remove(previous)
                }
                map.put(listener.javaClass, listener)
                list.addLast(listener)
            }
        }
    }

    /**
     * Two items match when the factory maps them to the same content type, even if the items
     * themselves differ.
     */
    override fun b(item: Any?, other: Any?): Boolean {
        val factory = primary as r_2
        return factory.b(item) == factory.b(other)
    }

    /**
     * Returns null when h6_2.b finds no class data for the id; otherwise the deserializer builds
     * the result from that data.
     */
    override fun c(classId: bn.b_2): on.d_2? {
        val finder = primary as jb.i_2
        val deserializer = secondary as um.e_2
        deserializer.c().c
        val classData: dm.c_2 = h6_2.b(finder, classId, ym.e_2.g) ?: return null
        em.c_2.a(classData.a).equals(classId)
        return deserializer.g(classData)
    }

    /**
     * Called with the future's result. Kind 13 closes the camera, kind 15 releases the surfaces,
     * and every other kind releases a texture.
     */
    override fun d(result: Any?) {
        when (kind) {
            13 -> {
                (secondary as w.u_2).S1.remove(primary as w.l0_2)
                // Returns early unless the state is 1, 5 or 6, or is 7 while N1 is nonzero. For
                // example, state 7 with N1 == 0 leaves the camera open.
                val state = w.s_2.n((secondary as w.u_2).o2)
                if (state != 1 && state != 5) {
                    if (state != 6 && (state != 7 || (secondary as w.u_2).N1 == 0)) {
                        return
                    }
                    (secondary as w.u_2)
                        .w("Camera reopen required. Checking if the current camera can be closed safely.", null)
                }
                // The device in M1 is closed and cleared only after the last pending entry has
                // been removed from S1.
                if ((secondary as w.u_2).S1.isEmpty()) {
                    val camera = secondary as w.u_2
                    if (camera.M1 != null) {
                        camera.w("closing camera", null)
                        (secondary as w.u_2).M1.close()
                        (secondary as w.u_2).M1 = null
                    }
                }
                return
            }

            15 -> {
                (primary as Surface).release()
                (secondary as SurfaceTexture).release()
                return
            }

            else -> {
                // The condition passed to e9_2.f is that result.a is not 3. After the texture is
                // released, the view's field j is cleared so it no longer refers to it.
                e9_2.f("Unexpected result from SurfaceRequest. Surface was provided twice.", (result as d0.h_2).a != 3)
                pb_2.a("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (primary as SurfaceTexture).release()
                val view = (secondary as th.c_2).X as y0.o_2
                if (view.j != null) {
                    view.j = null
                }
                return
            }
        }
    }

    /**
     * Builds its result from the config's context, the name in primary, and the config's a1.X. It
     * also uses the result of the nested f8.b_2 in secondary, which is called with the same
     * config.
     */
    override fun e(config: yo0): f8.c_2 {
        return y7.b_2(config.Y as Context, primary as String, (config.a1 as bu.d_2).X, (secondary as f8.b_2).e(config))
    }

    // Counts retained slots per content type and drops any beyond seven of a type.
    override fun f(slotIds: x0_2) {
        // The counts are reset on every call, so each pass counts from zero.
        val counts = secondary as e1.c0_2
        counts.a()
        val set = slotIds.X as e1.h0_2
        val elements = set.b
        val links = set.c
        var next: Int
        var index = set.e
        // Walks the set in linked order, starting at e and stopping at the sentinel Int.MAX_VALUE.
        while (index != Int.MAX_VALUE) {
            // Reads the next index from bits 31 to 61 of the link before the current slot might be
            // removed, so removal does not break the walk.
            next = (links[index] shr 31 and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val type = (primary as r_2).b(slotId)
            val found = counts.d(type)
            var count: Int
            if (found >= 0) {
                count = counts.c[found]
            } else {
                count = 0
            }
            // For each type, the first seven slots visited are kept and counted, and the eighth
            // and later are removed. For example, nine slots of one type leave seven.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                counts.h(count, type)
            }
            index = next
        }
    }

    /**
     * Does the same per-class replacement as addListeners for one listener. A null listener
     * returns before any chain is created.
     */
    fun addListener(listener: lt.t_2?) {
        if (listener == null) {
            return
        }
        if ((primary as sd.m_2?) == null) {
            primary = sd.m_2(22)
        }
        val chain = primary as sd.m_2
        val list = chain.X as LinkedList<Any?>
        val map = chain.Y as HashMap<Any?, Any?>
        val previous = map.remove(listener.javaClass)
        if (previous != null) {
            list.remove(previous)
        }
        map.put(listener.javaClass, listener)
        list.addLast(listener)
    }

    /**
     * Replaces by class just like addListener, but in the chain kept in secondary.
     */
    fun addSecondaryListener(listener: lt.w_2?) {
        if (listener == null) {
            return
        }
        if ((secondary as sd.m_2?) == null) {
            secondary = sd.m_2(22)
        }
        val chain = secondary as sd.m_2
        val list = chain.X as LinkedList<Any?>
        val map = chain.Y as HashMap<Any?, Any?>
        val previous = map.remove(listener.javaClass)
        if (previous != null) {
            list.remove(previous)
        }
        map.put(listener.javaClass, listener)
        list.addLast(listener)
    }

    /**
     * Returns copies of both lists, so later additions do not show in the result. A side whose
     * chain was never created gives null.
     */
    fun copyListeners(): xt.a_2 {
        val primaryChain = primary as sd.m_2?
        val secondaryChain = secondary as sd.m_2?
        return xt.a_2(
            if (primaryChain != null) LinkedList(primaryChain.X as LinkedList<Any?>) else null,
            if (secondaryChain != null) LinkedList(secondaryChain.X as LinkedList<Any?>) else null
        )
    }

    /**
     * Sets the flag before cancelling the future with interruption. Primary is cleared even when
     * nothing was pending, so a second call does nothing.
     */
    fun cancelPending() {
        val pending = primary as me.i_2?

        if (pending != null) {
            (pending.Y as AtomicBoolean).set(true)
            (pending.X as ScheduledFuture<*>).cancel(true)
        }
        primary = null
    }

    @Throws(CameraAccessException::class)
    fun captureBurst2(requests: List<CaptureRequest>, executor: l0.g_2, callback: CameraCaptureSession.CaptureCallback): Int {
        val wrapper = a0.h_2(executor, callback)
        val sharedState = secondary as x.h_2
        return (primary as CameraCaptureSession).captureBurst(requests, wrapper, sharedState.a)
    }

    // Each forwarder notifies the parent's dispatcher first, then the registered callbacks.
    fun forwardFlagA(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            // The parent is always notified with true, whatever value of recursive this call
            // received.
            parent.q().n.forwardFlagA(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagB(recursive: Boolean) {
        val manager = secondary as u6.j0_2
        manager.v.X
        val parent = manager.x
        if (parent != null) {
            parent.q().n.forwardFlagB(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagC(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagC(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagD(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagD(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagE(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagE(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagF(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagF(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagG(recursive: Boolean) {
        val manager = secondary as u6.j0_2
        manager.v.X
        val parent = manager.x
        if (parent != null) {
            parent.q().n.forwardFlagG(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagH(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagH(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagI(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagI(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * For kind 25 this gives, for example, "Bounds{lower=L upper=U}", with primary printed as
     * lower. Other kinds use the default text.
     */
    override fun toString(): String {
        return when (kind) {
            25 -> "Bounds{lower=" + (primary as q5.b_2) + " upper=" + (secondary as q5.b_2) + "}"
            else -> super.toString()
        }
    }

    fun forwardFlagJ(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagJ(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagK(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagK(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagL(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagL(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagM(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagM(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun forwardFlagN(recursive: Boolean) {
        val parent = (secondary as u6.j0_2).x
        if (parent != null) {
            parent.q().n.forwardFlagN(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Visits indexes from fromIndex up to toIndex, excluding toIndex, and returns null when the
     * two are equal. A match on preferredFlags returns at once. Otherwise the result is the last
     * child that matched acceptableFlags; a mask of 0 skips its test.
     */
    fun findView(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val flags = secondary as h5_2
        val callback = primary as z0_2
        val parentStart = callback.f()
        val parentEnd = callback.h()

        // Walks backwards when toIndex is below fromIndex. For example, 3 to 0 visits 3, 2 and 1.
        val step = if (toIndex > fromIndex) 1
                   else -1

        var acceptable: View? = null

        var index = fromIndex
        while (index != toIndex) {
            val child = callback.i(index)
            val childStart = callback.c(child)
            val childEnd = callback.l(child)
            flags.c = parentStart
            flags.d = parentEnd
            flags.e = childStart
            flags.f = childEnd

            if (preferredFlags != 0) {
                flags.b = preferredFlags
                if (flags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.b = acceptableFlags
                if (flags.a()) {
                    // A later match overwrites an earlier one, so the acceptable child returned is
                    // the one nearest toIndex.
                    acceptable = child
                }
            }

            index += step
        }

        return acceptable
    }
}
