/*
 * Wraps a type code and an untyped payload, and each method casts the payload to the one kind of
 * object it works on, so calling a method on an instance built with another kind of payload fails
 * with ClassCastException. The constructors decide that pairing: the gw.b_2 constructor fills code
 * 15 with an array of polynomials, the vb constructor stores the request under code 13, and the
 * single-code constructor asks the companion init for a default payload. Only toString and accept
 * branch on the code; the other methods rely on the caller having picked an instance whose payload
 * fits. The polynomial methods change coefficient arrays in place, and the map methods grow the
 * LinkedHashMap that snapshot wraps.
 */
package app.dispatch5

import app.broadcast.p_2
import android.app.Service
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.util.Rational
import androidx.camera.view.PreviewView
import app.coroutine2.a0_2
import cd.m_2
import com.google.android.gms.internal.ads.fy0
import com.google.android.gms.internal.ads.hq0
import com.google.android.gms.internal.ads.jw0
import com.google.android.gms.internal.ads.nc_2
import com.google.android.gms.internal.ads.s71
import com.google.android.gms.internal.ads.u40
import d0.g1_2
import d0.t1_2
import e1.q_2
import j0.b0_2
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.NoSuchPaddingException
import app.session.holder.v0_2
import pb.j_2
import app.orders.store.c0_2
import r1.n_2
import r1.t_2
import app.util.he_2
import app.util.pb_2
import app.util.se_2
import app.camera.e0_2
import app.printsync.c7_2
import u3.u_2
import u6.j0_2
import w.k0_2
import yc.h1_2
import yc.p0
import yc.z_2
import yl.s_2
import b3.f

class MultiTypeHelper(@JvmField val type: Int, @JvmField val payload: Any?)
    : ng.a_2, v0_2, j_2, ta.e_2, g.b_2, s_2, m0.c_2, g1_2, jw0, ze.h_2 {

    /**
     * params.b sets the array length, and every element is built from the same params; these
     * arrays are what the table methods and the code-15 toString expect.
     */
    constructor(params: gw.b_2) : this(15, Array(params.b) { n0.k(params) })

    constructor(client: vb.g_2, request: vb.a_2) : this(13, request)

    constructor(type: Int) : this(type, init(type))

    @Suppress("UNCHECKED_CAST")
    fun snapshot(): r8.i_2 {
        // Works only for the LinkedHashMap payload of code 4; the wrapper is passed to he_2.d
        // before it is returned.
        val result = r8.i_2(payload as LinkedHashMap<String, Any?>)
        he_2.d(result)
        return result
    }

    // Applies the inverse transform to every polynomial and scales each coefficient by 41978.
    fun inverseTransform() {
        for (poly in payload as Array<n0.k>) {
            val coefficients = poly.X as IntArray
            // The working copy gets the length returned by a10.e_2.h; the loops below index
            // positions 0 to 255, so that length must be at least 256, and source values past it
            // are cut off.
            val size = a10.e_2.h(0, coefficients.size)
            val result = IntArray(size)
            System.arraycopy(coefficients, 0, result, 0, Math.min(coefficients.size, size))
            // zetaIndex drops once per block: 128 blocks at len 1, 64 at len 2, down to 1 at len
            // 128, 255 in all, so entries 255 down to 1 of the table are read.
            var zetaIndex = 256
            var len = 1
            while (len < 256) {
                for (start in 0 until 256 step (len + len)) {
                    zetaIndex--
                    val zeta = wz.d_2.a[zetaIndex] * -1
                    for (j in start until start + len) {
                        // Each pair becomes its sum and its difference, and only the difference is
                        // multiplied by the negated table entry; t keeps the old low value because
                        // result[j] is overwritten first.
                        val t = result[j]
                        result[j] = result[j + len] + t
                        result[j + len] = t - result[j + len]
                        result[j + len] = wz.d_2.a(zeta.toLong() * result[j + len])
                    }
                }
                len = len shl 1
            }
            // The final scaling runs once, after all stages, over the first 256 entries only.
            for (j in 0 until 256) {
                result[j] = wz.d_2.a(result[j] * 41978L)
            }
            // X is replaced by the new array, so the original coefficient array is left unchanged.
            poly.X = result
        }
    }

    // Adds the modulus 8380417 to every negative coefficient.
    fun normalizeTables() {
        for (poly in payload as Array<n0.k>) {
            for (j in 0 until 256) {
                val coefficients = poly.X as IntArray
                val c = coefficients[j]
                // c shr 31 is -1 for a negative c and 0 otherwise, so the mask yields 0x7fe001 or
                // nothing; c = -5 becomes 8380412 and c = 7 stays 7.
                coefficients[j] = c + (c shr 31 and 0x7fe001)
            }
        }
    }

    // Reduces every coefficient by a multiple of the modulus 8380417.
    fun reduceTables() {
        for (idm in payload as Array<n0.k>) {
            for (j in 0 until 256) {
                val coefficients = idm.X as IntArray
                val c = coefficients[j]
                // Adding 4194304 before the shift by 23 rounds the quotient: c = 8380420 gives
                // 12574724 shr 23 = 1 and becomes 3, while c = 100 gives 0 and is unchanged.
                coefficients[j] = c - ((4194304 + c) shr 23) * 8380417
            }
        }
    }

    // Splits every coefficient into a high part, kept here, and a low part of 13 bits, stored in [out].
    fun decomposeTables(out: MultiTypeHelper) {
        // out must hold at least as many polynomials as this array, each with at least 256
        // coefficients, since it is indexed with the same i and j.
        val polys = payload as Array<n0.k>
        for (i in polys.indices) {
            val inIntMod: n0.k = polys[i]
            val outLowIntMod: n0.k = (out.payload as Array<n0.k>)[i]
            for (j in 0 until 256) {
                val parts = IntArray(2)
                val coefficients = inIntMod.X as IntArray
                val c = coefficients[j]
                // Adding 4095 before the shift keeps the low part within -4095..4096: c = 4096
                // gives high 0 and low 4096, while c = 4097 gives high 1 and low -4095.
                val high = (c + 4095) shr 13
                parts[0] = high
                parts[1] = c - (high shl 13)
                coefficients[j] = parts[0]
                (outLowIntMod.X as IntArray)[j] = parts[1]
            }
        }
    }

    override fun C(): Array<Point>? {
        // C, n, p, r, getUrl and getFormat all read an se_2 payload, and C returns the same array
        // that n measures.
        return (payload as se_2).a1
    }

    override fun n(): Rect? {
        val data: se_2 = payload as se_2
        return if (data.a1 == null) {
            null
        } else {
            // If the points array is present, use it to calculate the bounding box.
            var minX = Int.MAX_VALUE
            var maxX = Int.MIN_VALUE
            var minY = Int.MAX_VALUE
            var maxY = Int.MIN_VALUE
            // Right and bottom are the largest coordinates themselves, so points (1,5) and (4,2)
            // give Rect(1, 2, 4, 5); an empty array leaves left at Int.MAX_VALUE and right at
            // Int.MIN_VALUE.
            for (i in data.a1.indices) {
                val p: Point = data.a1[i]
                minX = Math.min(minX, p.x)
                maxX = Math.max(maxX, p.x)
                minY = Math.min(minY, p.y)
                maxY = Math.max(maxY, p.y)
            }
            Rect(minX, minY, maxX, maxY)
        }
    }

    override fun p(): String? {
        return (payload as se_2).X
    }

    override fun r(): Int {
        return (payload as se_2).Z
    }

    override fun getUrl(): dx.m_2? {
        // A null M1 gives null; otherwise its X is wrapped together with the fixed argument 2.
        return (payload as se_2).M1
            ?.let { dx.m_2(it.X, 2) }
    }

    override fun getFormat(): Int {
        return (payload as se_2).i
    }

    override fun toString(): String {
        return when (type) {
            15 -> {
                val arr: Array<n0.k> = (this as MultiTypeHelper).payload as Array<n0.k>
                // Entries are written as index, space and element text, with a comma and newline
                // between them, so two elements print as "[0 a,\n1 b]".
                var s = "["
                for (i in arr.indices) {
                    s += i.toString() + " " + arr[i].toString()
                    if (i != arr.size - 1) s += ",\n"
                }
                s + "]"
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun accept(target: Any?, result: Any?) {
        when (type) {
            6 -> {
                val client: sb.c_2 = target as sb.c_2
                val completion: cd.h_2 = result as cd.h_2
                val iGoogleSignInService: nc_2 = client.t() as sb.a_2
                val arg: qb.n_2 = (this as MultiTypeHelper).payload as qb.n_2
                // The parcel carries the interface token from Y followed by the argument written
                // by mc.a_2.c.
                val parcel: Parcel = Parcel.obtain()
                parcel.writeInterfaceToken(iGoogleSignInService.Y)
                mc.a_2.c(parcel, arg)
                try {
                    // Flag 1 is IBinder.FLAG_ONEWAY and the reply parcel is null, so nothing is
                    // read back; the finally recycles the parcel even when transact throws, and
                    // completion.b(null) runs only after transact returns.
                    iGoogleSignInService.X.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                completion.b(null)
            }
            else -> {
                val client: vb.h_2 = target as vb.h_2
                val completion: cd.h_2 = result as cd.h_2
                // The callback wraps completion and is written ahead of the argument, with a null
                // binder after it; the receiving side must read the parcel in this same order.
                val callback: vb.f_2 = vb.f_2(completion, 1)
                val iGmsServiceBroker: nc_2 = client.t() as vb.e_2
                val arg: vb.a_2 = (this as MultiTypeHelper).payload as vb.a_2
                val parcel: Parcel = Parcel.obtain()
                parcel.writeInterfaceToken(iGmsServiceBroker.Y)
                parcel.writeStrongBinder(callback)
                mc.a_2.c(parcel, arg)
                parcel.writeStrongBinder(null)
                iGmsServiceBroker.K2(parcel, 2)
            }
        }
    }

    override fun build(): yl.t_2 {
        // Every s_2 setter in this class ignores its argument and returns this, so build yields
        // the un.c_2 payload whichever setters ran.
        return (this as MultiTypeHelper).payload as un.c_2
    }

    override fun d(value: Any?) {}

    override fun c(result: Any?) {
        val activityResult = result as g.a_2
        val manager: j0_2 = payload as j0_2
        // pollFirst removes the oldest pending entry before the fragment lookup, so the entry is
        // used up even when no fragment matches its id.
        val pendingIntent: u6.e0_2? = manager.E.pollFirst() as u6.e0_2?
        if (pendingIntent == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val id = pendingIntent.i
        val requestCode = pendingIntent.X
        val fragment = manager.c.v(id)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $id")
            return
        }
        // The fragment receives the stored request code plus the result's i and X fields.
        fragment.x(requestCode, activityResult.i, activityResult.X)
    }

    override fun A(e: Throwable) {
        val session: k0_2 = payload as k0_2
        // session.d.p() runs before the state is read, and both happen while session.a is held.
        synchronized(session.a) {
            session.d.p()
            val currentState = w.s_2.n(session.j)
            // Only states 4, 5 and 6 lead to logging and session.e(), and a CancellationException
            // never does, whatever the state.
            if ((currentState == 4 || currentState == 5 || currentState == 6) && e !is CancellationException) {
                pb_2.i("CaptureSession", "Opening session with fail " + w.s_2.p(session.j), e)
                session.e()
            }
        }
    }

    override fun D(bytesWritten: Int, contentLength: Float) {}

    override fun o(state: Int) {}

    @Suppress("UNCHECKED_CAST")
    fun buildResults(t: t1.t_2, converter: a0_2): m_2 {
        // The payload is the map from code 10; it carries entries from one call to the next, keyed
        // by each completed result's a.
        val pendingResults: q_2<u3.t_2> = payload as q_2<u3.t_2>
        val completedResults: List<u_2> = t.X as List<u_2>
        val captureResults: q_2<u3.s_2> = q_2<u3.s_2>(completedResults.size)
        for (completedResult: u_2 in completedResults) {
            val pendingResult = pendingResults.b(completedResult.a) as u3.t_2?
            val duration: Long
            val degrees: Long
            val processorType: Boolean
            // With no stored entry the result's own b and d are used and processorType is false;
            // with one, its a and c are reused and its b is converted through converter.D.
            if (pendingResult == null) {
                duration = completedResult.b
                degrees = completedResult.d
                processorType = false
            } else {
                duration = pendingResult.a
                processorType = pendingResult.c
                degrees = converter.D(pendingResult.b)
            }
            // Every completed result gets an entry in the new map; only duration, degrees and
            // processorType can differ from its own fields.
            captureResults.e(completedResult.a,
                u3.s_2(completedResult.a,
                    completedResult.b,
                    completedResult.d,
                    completedResult.e,
                    completedResult.f,
                    duration, degrees,
                    processorType,
                    completedResult.g,
                    completedResult.i,
                    completedResult.j,
                    completedResult.k))
            // Flagged entries are remembered for the next call; all others are forgotten.
            if (completedResult.e) {
                // The stored entry is built from this result's b, c and e, so the next call with
                // the same key reuses them.
                pendingResults.e(completedResult.a, u3.t_2(completedResult.b, completedResult.c, completedResult.e))
            } else {
                pendingResults.f(completedResult.a)
            }
        }
        // The returned pair holds the new map and the original input t.
        return m_2(captureResults, t)
    }

    override fun B(statusCode: Int) {}

    override fun q(result: Any?) {
        val sink: s71 = payload as u40
        val value = result as za.m_2
        // Both callbacks lock the same sink before z1, so a success and a failure reported on
        // different threads are pushed one at a time.
        synchronized(sink) {
            sink.z1(hq0(16, value))
        }
    }

    override fun x(t: Throwable) {
        val sink: s71 = payload as u40
        // A null message is passed on as null.
        val message = t.message
        synchronized(sink) {
            sink.z1(fy0(message, 5))
        }
    }

    override fun h(surfaceRequest: t1_2) {
        // When c7_2.d() is false the same request is posted to the view context's executor and
        // this call returns, so the steps below run only when it is true.
        if (!c7_2.d()) {
            o5.b_2.d((payload as PreviewView).context).execute(r0.b_2(this, 21, surfaceRequest))
            return
        }
        pb_2.a("PreviewView", "Surface requested by Preview.")
        val cameraInternal: b0_2 = surfaceRequest.d
        (payload as PreviewView).O1 = cameraInternal.q()
        val previewSource: y0.h_2 = (payload as PreviewView).N1
        // The crop rect from cameraInternal.q().g() is written into the preview source while that
        // source is locked.
        val cropRect: Rect = cameraInternal.q().g()
        // The aspect ratio is created but not kept.
        Rational(cropRect.width(), cropRect.height())
        synchronized(previewSource) {
            previewSource.b = cropRect
        }
        // p_2 receives this helper, the camera and the request, and is registered before the
        // implementation is chosen.
        surfaceRequest.b(o5.b_2.d((payload as PreviewView).context), p_2(this, cameraInternal, surfaceRequest, 14))
        val view = payload as PreviewView
        // An existing implementation is kept only when it is a y0.n_2 and PreviewView.b is false
        // for this request; otherwise a new one is made, y0.o_2 when PreviewView.b is true.
        if (view.a1_3 !is y0.n_2 || PreviewView.b(surfaceRequest, view.i)) {
            view.a1_3 = if (PreviewView.b(surfaceRequest, view.i)) {
                val implementation = y0.o_2(view, view.J1)
                implementation.i = false
                implementation.k = AtomicReference()
                implementation
            } else {
                y0.n_2(view, view.J1)
            }
        }
        // The info object is stored in M1 and handed to the camera before the implementation
        // receives the request.
        val implementationInfo = y0.c_2(cameraInternal.q(), view.L1, view.a1_3)
        view.M1.set(implementationInfo)
        cameraInternal.b().a(o5.b_2.d(view.context), implementationInfo)
        view.a1_3.h(surfaceRequest, p_2(this, implementationInfo, cameraInternal, 15))
        // This will only add new views if they are not currently children of PreviewView.
        if (view.indexOfChild(view.I1) == -1) {
            view.addView(view.I1)
        }
    }

    @Throws(IOException::class)
    override fun v(writer: JsonWriter) {
        val str: String
        writer.name("params").beginObject()
        val postBody: ByteArray = payload as ByteArray
        val len = postBody.size
        // Flag 0 is Base64.DEFAULT, which adds line breaks, and the digest below is taken over
        // this encoded string, not the raw bytes.
        str = Base64.encodeToString(postBody, 0)
        // The limit counts raw bytes; at 10000 or more the body is replaced by bodydigest, and
        // when ta.d_2.a returns null neither field is written.
        if (len < 10000) {
            writer.name("body").value(str)
        } else {
            val hash = ta.d_2.a(str, "MD5")
            if (hash != null) {
                writer.name("bodydigest").value(hash)
            }
        }
        // bodylength is the raw byte count, so 3 bytes give 3 although the encoded body is longer.
        writer.name("bodylength").value(len.toLong())
        writer.endObject()
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun y(key: String): Any? {
        // The key goes to ze.j_2.b with a null second argument, and its result is returned as is.
        return (payload as ze.j_2).b(key, null)
    }

    fun getServiceComponent(): p0 {
        // The service is passed with two null arguments, and the L1 field of the result goes
        // through h1_2.f before being returned.
        val component = h1_2.b(payload as Service, null, null).L1
        h1_2.f(component)
        return component
    }

    fun putAll(values: HashMap<String, Any>) {
        // Entries are added in the map's iteration order; an invalid value throws partway, leaving
        // the entries before it stored.
        for (entry in values.entries) {
            putValue(entry.value, entry.key)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun putValue(value: Any?, key: String) {
        // Classes are compared exactly, so IntArray(1, 2) is stored as Array<Int>, while a Char,
        // Short or List value throws IllegalArgumentException.
        var v: Any? = value
        val map: LinkedHashMap<String, Any?> = payload as LinkedHashMap<String, Any?>
        // A null value skips the check and is stored, replacing any earlier value for the key.
        if (v != null) {
            val valClazz = v::class
            if (valClazz == Boolean::class
                || valClazz == Byte::class
                || valClazz == Int::class
                || valClazz == Long::class
                || valClazz == Float::class
                || valClazz == Double::class
                || valClazz == String::class
                || valClazz == Array<Boolean>::class
                || valClazz == Array<Byte>::class
                || valClazz == Array<Int>::class
                || valClazz == Array<Long>::class
                || valClazz == Array<Float>::class
                || valClazz == Array<Double>::class
                || valClazz == Array<String>::class
            )
                Unit
            else if (valClazz == BooleanArray::class) // Primitive arrays are stored boxed.
                v = (v as BooleanArray).toTypedArray()
            else if (valClazz == ByteArray::class)
                v = (v as ByteArray).toTypedArray()
            else if (valClazz == IntArray::class)
                v = (v as IntArray).toTypedArray()
            else if (valClazz == LongArray::class)
                v = (v as LongArray).toTypedArray()
            else if (valClazz == FloatArray::class)
                v = (v as FloatArray).toTypedArray()
            else if (valClazz == DoubleArray::class)
                v = (v as DoubleArray).toTypedArray()
            else throw IllegalArgumentException("Key $key has invalid type $valClazz")
        }
        map[key] = v
    }

    override fun E(): s_2 {
        // Returns the same instance rather than a copy, so all callers share one builder.
        return this
    }

    override fun a(additionalAnnotations: zl.h_2): s_2 {
        return this
    }

    override fun b(list: List<*>): s_2 {
        return this
    }

    override fun e(argument: yl.x_2): s_2 {
        return this
    }

    override fun f(kind: Int): s_2 {
        return this
    }

    override fun g(): s_2 {
        return this
    }

    override fun i(visibility: lm.o_2): s_2 {
        return this
    }

    override fun j(): s_2 {
        return this
    }

    override fun k(): s_2 {
        return this
    }

    override fun l(): s_2 {
        return this
    }

    override fun m(owner: yl.k): s_2 {
        return this
    }

    override fun s(name: bn.e_2): s_2 {
        return this
    }

    override fun t(): s_2 {
        return this
    }

    override fun u(type: sn.w_2): s_2 {
        return this
    }

    override fun w(): s_2 {
        return this
    }

    override fun z(argument: bm.b0_2): s_2 {
        return this
    }

    companion object {
        private fun init(type: Int): Any? {
            // Codes 4 and 10 give the payloads that putValue and buildResults cast to; any code
            // without a case, including 13 or 15 passed through the single-code constructor, gets
            // the SDK-dependent default.
            return when (type) {
                4 -> LinkedHashMap<String, Any?>()
                5 -> tc.c0_2.a(Looper.getMainLooper())
                7 -> r2.b_2(arrayOfNulls<t1.i_2>(16))
                10 -> q_2<u3.t_2>()
                else -> {
                    if (Build.VERSION.SDK_INT >= 28) p4.a0_2()
                    else rc.u_2(15)
                }
            }
        }

        @JvmStatic
        fun buildSession(helper: MultiTypeHelper, index: Int): e0_2 {
            val t: t_2 = helper.payload as t_2
            // The parent's flags are saved before the lazy value is read and restored in finally,
            // so they come back even when getValue throws.
            val parent = z_2.c()
            val parentInlineReporter = parent?.e()
            val previousFlags = z_2.d(parent)
            val state: n_2 = try {
                t.f.getValue() as n_2
            } finally {
                z_2.f(parent, previousFlags, parentInlineReporter)
            }
            // index is passed both directly and inside the c0_2 built with the resolved state.
            return t.p.a(index, state.j, t.d, c0_2(index, state))
        }
    }
}
