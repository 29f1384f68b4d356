/*
 * Holds one object of varying type in delegate and offers many unrelated operations on it, so an
 * instance only works with the methods that match what its constructor stored; a mismatch fails
 * with ClassCastException at the cast. The largest pieces are a Reed-Solomon corrector that fixes
 * a received array in place, and an ASN.1 writer whose writes all reach the stored OutputStream
 * while the companion's lengthOf functions predict how many bytes those writers emit. Other
 * methods adjust a draw transform around a pivot, flag claimed blocks to catch chain loops, and
 * build arc segments from keyframes. The rest forward menu, binder and future callbacks and read
 * barcode result fields.
 */
package app.callbacks

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Parcel
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import com.google.android.gms.internal.ads.rp_2
import com.google.android.gms.internal.ads.sg_2
import com.google.android.gms.internal.ads.th_2
import d0.n0_2
import dx.m_2
import oblanex.f1_2
import fc.w_2
import h1.r_2
import i3.a0_2
import j0.p0
import j0.r1_2
import java.io.OutputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import mx.j1_2
import mx.w0_2
import app.session.holder.u2_2
import alps.printer.q_2
import pc.l1_2
import pc.m1
import app.util.gh_2
import app.util.xc
import app.printsync.e9_2
import p2.q
import p2.g
import p2.i
import p2.e
import p2.h
import p2.f
import p2.l
import p2.y

/**
 * Library code that R8 merged into ServiceDelegate: a camera capture close, barcode result
 * accessors, menu callbacks, a chain loop detector, Reed-Solomon decoding, ASN.1 output, draw
 * transforms, an arc spline, service and future callbacks, and the query-info helper. Each
 * constructor stores a different object in delegate, and each method casts delegate to the one
 * type it needs. No job of the program builds these; it stays out of the build (TaskRunner's
 * latch listener is library code too). The members are the ones ServiceDelegate held.
 */
open class LibraryServiceDelegate(@JvmField val delegate: Any?) :
    r1_2,
    m0.c_2,
    pb.j_2,
    fe.f_2,
    p9.h_2,
    cd.d_2,
    k10.h_2,
    d5.i_2,
    cd.c_2,
    ng.a_2,
    o.j_2 {

    /**
     * The first argument is dropped; only request is kept, which accept later writes into its
     * binder call.
     */
    constructor(unused: ec.a_2?, request: w_2?) : this(request)

    /**
     * Stores an array of arc segments, one per pair of consecutive times, built by buildSegments.
     */
    constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) : this(buildSegments(modes, times, values))

    /**
     * Stores whatever E returns for the quirk class, which may be null.
     */
    constructor() : this(z.a_2.a.E(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?)

    /**
     * Stores a BooleanArray of claim flags for claim; buildLoopDetector sizes it.
     */
    constructor(bigBlockSize: xc, limit: Long) : this(buildLoopDetector(bigBlockSize, limit))

    /**
     * Stores a new hp.h_2 built from source and fo.a_2.a, not source itself.
     */
    constructor(source: qk.a_2?) : this(hp.h_2(source, fo.a_2.a))

    /**
     * No core threads, unbounded maximum and a SynchronousQueue mean each task is handed straight
     * to an idle thread or a new one; idle threads end after 60 seconds, so the pool can shrink to
     * zero.
     */
    constructor(threadFactory: ds.d_2?) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    )

    /**
     * The throwable is ignored; any failure just closes the stored object.
     */
    override fun A(e: Throwable?) {
        (this.delegate as n0_2).close()
    }

    override fun C(): Array<Point>? {
        return (this.delegate as gh_2).a1
    }

    /**
     * Forwards only when a callback is set; otherwise the call does nothing.
     */
    override fun D(menu: o.l?) {
        val callback = (this.delegate as ActionMenuView).a2
        if (callback != null) {
            callback.D(menu)
        }
    }

    /**
     * Each block index may be claimed once; a second claim means the chain revisited a block.
     * Negative indexes throw ArrayIndexOutOfBoundsException from the array access.
     */
    fun claim(block: Int) {
        val claimed = this.delegate as BooleanArray
        // Indexes beyond the flag array are accepted without being recorded, so they never trigger
        // the loop error.
        if (block >= claimed.size) {
            return
        }
        if (claimed[block]) {
            throw IllegalStateException(
                "Potential loop detected - Block $block was already claimed but was just requested again"
            )
        }
        claimed[block] = true
    }

    // Reed-Solomon decoding: corrects [received] in place and returns the number of corrected errors.
    @Throws(ah.c_2::class)
    fun decode(received: IntArray, twoS: Int): Int {
        // Starts as the caller's array; only the stripped copy below replaces it, so corrections
        // at the end still go to received.
        var coefficients = received
        val galoisField = this.delegate as ah.a_2
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        }
        val length = received.size
        var errorIndex = 0
        // Leading zero coefficients are dropped for evaluation, e.g. [0, 0, 5, 3] becomes [5, 3];
        // an all-zero input becomes the single coefficient [0].
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                coefficients = intArrayOf(0)
            } else {
                val newLength = length - firstNonZero
                coefficients = IntArray(newLength)
                System.arraycopy(received, firstNonZero, coefficients, 0, newLength)
            }
        }
        // One syndrome per point, twoS in total.
        val syndromeCoefficients = IntArray(twoS)
        var noError = true
        for (i in 0 until twoS) {
            // Points are read from galoisField.a starting at offset galoisField.g. A point of 0
            // takes the last coefficient, a point of 1 the xor of all of them, and any other point
            // a left-to-right fold through c and xor.
            val point = galoisField.a[galoisField.g + i]
            var evaluation: Int
            if (point == 0) {
                evaluation = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                evaluation = 0
                for (coefficient in coefficients) {
                    evaluation = evaluation xor coefficient
                }
            } else {
                evaluation = coefficients[0]
                for (j in 1 until coefficients.size) {
                    evaluation = galoisField.c(point, evaluation) xor coefficients[j]
                }
            }
            // Syndromes are stored in reverse order, so the first point's value sits at index twoS
            // - 1.
            syndromeCoefficients[twoS - 1 - i] = evaluation
            if (evaluation != 0) {
                noError = false
            }
        }
        // All-zero syndromes return 0 without touching received.
        if (noError) {
            return 0
        }
        // The syndrome polynomial and the one built from twoS and 1 start a remainder sequence;
        // the swap below puts the one with larger d() in dividend.
        var dividend = ah.b_2(galoisField, syndromeCoefficients)
        var divisor = galoisField.a(twoS, 1)
        val zero = galoisField.c
        if (divisor.d() >= dividend.d()) {
            val swap = divisor
            divisor = dividend
            dividend = swap
        }
        var t = galoisField.d
        var tLast = zero
        // Keeps dividing while divisor.d() doubled is at least twoS; t and tLast carry the running
        // multiplier pair, updated from each quotient.
        while (divisor.d() * 2 >= twoS) {
            if (divisor.e()) {
                throw ah.c_2("r_{i-1} was zero")
            }
            // The divisor's leading term is looked up once per outer pass and reused for every
            // reduction step inside.
            val leadingTermInverse = galoisField.b(divisor.c(divisor.d()))
            var quotient = zero
            // Inner loop: each step cancels the dividend's leading term, adding the matching
            // monomial to quotient, until dividend.d() drops below divisor.d() or dividend becomes
            // zero.
            while (dividend.d() >= divisor.d() && !dividend.e()) {
                val degreeDiff = dividend.d() - divisor.d()
                val scale = galoisField.c(dividend.c(dividend.d()), leadingTermInverse)
                quotient = quotient.a(galoisField.a(degreeDiff, scale))
                dividend = dividend.a(divisor.h(degreeDiff, scale))
            }
            // Built before the remainder swap because it needs the current t and tLast.
            val newT = quotient.g(t).a(tLast)
            if (dividend.d() >= divisor.d()) {
                throw IllegalStateException(
                    "Division algorithm failed to reduce polynomial? r: $dividend, rLast: $divisor"
                )
            }
            val remainder = dividend
            dividend = divisor
            divisor = remainder
            tLast = t
            t = newT
        }
        // t's constant term scales both results to sigma and omega; zero cannot be scaled, so
        // decoding fails.
        val sigmaTildeAtZero = t.c(0)
        if (sigmaTildeAtZero == 0) {
            throw ah.c_2("sigmaTilde(0) was zero")
        }
        val inverse = galoisField.b(sigmaTildeAtZero)
        val sigmaOmega = arrayOf(t.f(inverse), divisor.f(inverse))
        val sigma = sigmaOmega[0]
        val omega = sigmaOmega[1]
        val numErrors = sigma.d()
        val errorLocations: IntArray
        // With one error its location is read directly from sigma's coefficient; otherwise
        // candidates 1 up to galoisField.e are tried, and each root's b value is recorded.
        if (numErrors == 1) {
            errorLocations = intArrayOf(sigma.c(1))
        } else {
            errorLocations = IntArray(numErrors)
            var found = 0
            var candidate = 1
            while (candidate < galoisField.e && found < numErrors) {
                if (sigma.b(candidate) == 0) {
                    errorLocations[found] = galoisField.b(candidate)
                    found++
                }
                candidate++
            }
            // Fewer roots than sigma.d() means the errors cannot be located, so the codeword is
            // rejected instead of being patched partly.
            if (found != numErrors) {
                throw ah.c_2("Error locator degree does not match number of roots")
            }
        }
        val errorCount = errorLocations.size
        val errorMagnitudes = IntArray(errorCount)
        for (i in 0 until errorCount) {
            val locationInverse = galoisField.b(errorLocations[i])
            var denominator = 1
            for (j in 0 until errorCount) {
                if (i != j) {
                    val term = galoisField.c(errorLocations[j], locationInverse)
                    // Whether the low bit is set or clear, the value passed on is term with its
                    // low bit flipped, e.g. 6 becomes 7 and 5 becomes 4.
                    denominator = galoisField.c(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            val magnitude = galoisField.c(omega.b(locationInverse), galoisField.b(denominator))
            errorMagnitudes[i] = magnitude
            // The extra scaling by locationInverse applies only when galoisField.g is not 0, the
            // same offset that chose the syndrome points.
            if (galoisField.g != 0) {
                errorMagnitudes[i] = galoisField.c(magnitude, locationInverse)
            }
        }
        while (errorIndex < errorLocations.size) {
            // Positions are counted from the end of received, so leading zeros stripped earlier do
            // not shift them.
            val lastIndex = received.size - 1
            val location = errorLocations[errorIndex]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // A location past the array's start throws rather than writing outside it.
            val position = lastIndex - galoisField.b[location]
            if (position < 0) {
                throw ah.c_2("Bad error location")
            }
            // Each correction xors the magnitude into received, changing the caller's array.
            received[position] = received[position] xor errorMagnitudes[errorIndex]
            errorIndex++
        }
        return errorLocations.size
    }

    /**
     * Both sub-streams wrap the same OutputStream, so their bytes interleave with this writer's.
     */
    fun derSubStream(): w0_2 {
        return w0_2(this.delegate as OutputStream)
    }

    fun dlSubStream(): j1_2 {
        return j1_2(this.delegate as OutputStream)
    }

    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = this.delegate as tj.c_2
        val transform = drawContext.y()
        // z() packs width in the high 32 bits and height in the low 32 as float bits; e.g. 100x50
        // inset by 10, 5, 10, 5 gives 80x40.
        val width = Float.fromBits((drawContext.z() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawContext.z() and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        // Repacks width high and height low into the same layout.
        val size = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // Negative width or height goes to a0_2.a with the message; the code then still continues
        // to J.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            a0_2.a("Width and height must be greater than or equal to zero")
        }
        drawContext.J(size)
        // Runs after the size is passed on, with the left and top insets.
        transform.p(left, top)
    }

    fun rotate(degrees: Float, pivot: Long) {
        val transform = (this.delegate as tj.c_2).y()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        // Pivot x is in the high 32 bits and y in the low 32. The rotation runs between p with the
        // pivot and p with its negation, so the order of the three calls matters.
        transform.p(pivotX, Float.fromBits(pivotYBits))
        transform.c(degrees)
        transform.p(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (this.delegate as tj.c_2).y()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        // Same pivot bracketing as rotate, with a in place of c.
        transform.p(pivotX, Float.fromBits(pivotYBits))
        transform.a(scaleX, scaleY)
        transform.p(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    fun translate(left: Float, top: Float) {
        (this.delegate as tj.c_2).y().p(left, top)
    }

    fun write(b: Int) {
        (this.delegate as OutputStream).write(b)
    }

    fun write(bytes: ByteArray, offset: Int, length: Int) {
        (this.delegate as OutputStream).write(bytes, offset, length)
    }

    // Short form below 128, otherwise a count byte followed by the big-endian length bytes.
    fun writeLength(length: Int) {
        // E.g. 300 (0x012C) fills buffer[4]=0x2C and buffer[3]=0x01, then buffer[2]=0x82 for two
        // length bytes, and writes 0x82 0x01 0x2C.
        if (length < 128) {
            write(length)
            return
        }
        // Bytes fill the buffer from the end backwards; the count byte goes one slot before the
        // first length byte.
        var position = 5
        val buffer = ByteArray(5)
        var remaining = length
        while (true) {
            val index = position - 1
            buffer[index] = remaining.toByte()
            remaining = remaining ushr 8
            if (remaining == 0) {
                position -= 2
                // 5 - index is the number of length bytes, with the high bit marking the long
                // form.
                buffer[position] = ((5 - index) or 0x80).toByte()
                write(buffer, position, 6 - index)
                return
            }
            position = index
        }
    }

    fun writeElements(elements: Array<mx.f_2>) {
        for (element in elements) {
            element.c().q(this, true)
        }
    }

    fun writeEncoding(identifier: Int, withTag: Boolean, contents: ByteArray) {
        writeOptionalIdentifier(identifier, withTag)
        writeLength(contents.size)
        write(contents, 0, contents.size)
    }

    fun writeIndefiniteEncoding(withTag: Boolean, identifier: Int, elements: Array<mx.f_2>) {
        writeOptionalIdentifier(identifier, withTag)
        // 0x80 alone as the length starts indefinite-length content, closed by the two zero bytes
        // below.
        write(128)
        writeElements(elements)
        write(0)
        write(0)
    }

    fun writeIdentifier(flags: Int, tagNo: Int) {
        // Tags below 31 fit in the identifier byte; larger ones set the low five bits to 0x1f and
        // follow in base-128.
        if (tagNo < 31) {
            write(flags or tagNo)
            return
        }
        val buffer = ByteArray(6)
        var position = 5
        // E.g. tag 200 gives 0x48 here, then 0x81 before it, then flags or 0x1f, three bytes in
        // all, matching lengthOfIdentifier(200).
        buffer[5] = (tagNo and 0x7f).toByte()
        var remaining = tagNo
        // Every base-128 byte except the last has its high bit set, and the bytes are big-endian.
        while (remaining > 127) {
            remaining = remaining ushr 7
            position--
            buffer[position] = ((remaining and 0x7f) or 0x80).toByte()
        }
        position--
        buffer[position] = (flags or 0x1f).toByte()
        write(buffer, position, 6 - position)
    }

    fun writeOptionalIdentifier(identifier: Int, withTag: Boolean) {
        if (withTag) {
            write(identifier)
        }
    }

    override fun accept(o1: Any?, o2: Any?) {
        val client: qb.e_2 = o1 as l1_2
        val completion = o2 as cd.h_2
        val callback = ec.b_2(completion, 0)
        val service = client.t() as m1
        val request = this.delegate as w_2
        val data = Parcel.obtain()
        data.writeInterfaceToken(service.X)
        data.writeStrongBinder(callback)
        // The 1 comes before the request, as generated AIDL stubs mark a present parcelable.
        data.writeInt(1)
        request.writeToParcel(data, 0)
        val reply = Parcel.obtain()
        try {
            // Transaction code 1 with flags 0 waits for the reply; readException rethrows any
            // exception the remote side reported.
            service.i.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            // Both parcels go back to the pool even when the transaction or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    fun writePrimitive(primitive: mx.s_2) {
        primitive.q(this, true)
    }

    fun writePrimitives(primitives: Array<mx.s_2>) {
        for (primitive in primitives) {
            primitive.q(this, true)
        }
    }

    override fun d(result: Any?) {
        // The result carries no value.
    }

    override fun g(): Any? {
        val context = ((this.delegate as jb.i_2).X as ee.r1_2).a
        return f1_2(context)
    }

    override fun getConfig(): p0? {
        return this.delegate as p0?
    }

    override fun getFormat(): Int {
        return (this.delegate as gh_2).i
    }

    override fun getUrl(): m_2? {
        val url = (this.delegate as gh_2).N1
        if (url != null) {
            return m_2(url.X, 2)
        }
        return null
    }

    /**
     * The latch is counted down once per call, whatever task is passed.
     */
    override fun i0(task: cd.n_2?) {
        (this.delegate as CountDownLatch).countDown()
    }

    override fun k(continuation: e9.e_2?): Any? {
        val source = (this.delegate as f9.m_2).J1
        return qo.o0_2.i(f9.l(source, 0), continuation)
    }

    override fun m(call: k10.e_2?, e: Throwable?) {
        (this.delegate as k10.i_2).completeExceptionally(e)
    }

    override fun n(): Rect? {
        val points = (this.delegate as gh_2).a1
        if (points != null) {
            // Starting from the opposite extremes lets the first point set all four edges.
            var right = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            for (point in points) {
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
            }
            // The extreme points are used directly as edges, so one point gives a zero-size Rect.
            // An empty array gives MAX_VALUE/MIN_VALUE edges, and a null array returns null.
            return Rect(left, top, right, bottom)
        }
        return null
    }

    override fun p(): String? {
        return (this.delegate as gh_2).Y
    }

    override fun q(menu: o.l?, item: MenuItem?): Boolean {
        val listener = (this.delegate as ActionMenuView).f2
        if (listener != null) {
            // Providers are read from a CopyOnWriteArrayList, so iteration walks a snapshot; the
            // first provider whose a.o() is true ends the loop with true.
            for (provider in (((listener as u2_2).X as Toolbar).m2.Y as CopyOnWriteArrayList<u6.a0_2>)) {
                if (provider.a.o()) {
                    return true
                }
            }
        }
        return false
    }

    override fun r(): Int {
        return (this.delegate as gh_2).I1
    }

    override fun u(completer: d5.h_2?): Any? {
        val chain = this.delegate as m0.d_2
        // The message and whether chain.X is still null go to e9_2.f before completer is stored.
        e9_2.f("The result can only set once!", chain.X == null)
        chain.X = completer
        // The returned text only labels the chain via its toString.
        return "FutureChain[$chain]"
    }

    override fun y(call: k10.e_2?, response: k10.p0?) {
        (this.delegate as k10.i_2).complete(response)
    }

    companion object {
        @JvmStatic
        fun generateQueryInfo(context: Context, request: ja.e_2, callback: bb.a_2) {
            sg_2.a(context)
            // The executor path needs both checks true; otherwise rp_2 is built with request.a and
            // handed callback on the calling thread.
            if (th_2.h.p() as Boolean) {
                val flag = sg_2.Aa
                if (q_2.d.c.a(flag) as Boolean) {
                    ta.b_2.b.execute(bb.b_2(context, request, callback, 0))
                    return
                }
            }
            rp_2(context, 0, request.a).p(callback)
        }

        @JvmStatic
        fun lengthOfLength(length: Int): Int {
            if (length < 128) {
                return 1
            }
            // Counts the length bytes plus one count byte, e.g. 300 needs two length bytes, so 3;
            // this matches what writeLength emits.
            var count = 2
            var remaining = length
            while (true) {
                remaining = remaining ushr 8
                if (remaining == 0) {
                    return count
                }
                count++
            }
        }

        @JvmStatic
        fun lengthOfEncoding(length: Int, withTag: Boolean): Int {
            // One byte for the tag when withTag, matching writeOptionalIdentifier; e.g. 300
            // content bytes with a tag give 3 + 1 + 300 = 304.
            return lengthOfLength(length) + (if (withTag) 1 else 0) + length
        }

        @JvmStatic
        fun lengthOfIdentifier(tagNo: Int): Int {
            if (tagNo < 31) {
                return 1
            }
            // Counts base-128 groups plus the leading identifier byte, as writeIdentifier writes
            // them.
            var count = 2
            var remaining = tagNo
            while (true) {
                remaining = remaining ushr 7
                if (remaining == 0) {
                    return count
                }
                count++
            }
        }

        private fun buildSegments(modes: IntArray, times: FloatArray, values: Array<FloatArray>): Array<Array<r_2?>?> {
            // N keyframe times give N - 1 segments, one per consecutive pair; a single time gives
            // none.
            val size = times.size - 1
            val segments = arrayOfNulls<Array<r_2?>>(size)
            var lastArcMode = 1
            var arcMode = 1
            var index = 0

            while (index < size) {
                // Mode 0 picks 3 without changing lastArcMode, 1 and 2 set both, and 3 flips
                // between 1 and 2. Any other value keeps the previous arcMode; e.g. modes [3, 3,
                // 0] give 2, then 1, then 3.
                when (modes[index]) {
                    0 -> arcMode = 3
                    1 -> {
                        lastArcMode = 1
                        arcMode = lastArcMode
                    }
                    2 -> {
                        lastArcMode = 2
                        arcMode = lastArcMode
                    }
                    3 -> {
                        lastArcMode = if (lastArcMode != 1) 1 else 2
                        arcMode = lastArcMode
                    }
                    4 -> arcMode = 4
                    5 -> arcMode = 5
                }
                val start = values[index]
                val next = index + 1
                val end = values[next]
                val startTime = times[index]
                val endTime = times[next]
                // Values are taken in pairs from start and the matching indexes of end, so end
                // must be at least as long as start.
                val count = start.size / 2 + start.size % 2
                val arcs = arrayOfNulls<r_2>(count)

                var i = 0
                while (i < count) {
                    val elem = r_2(
                        arcMode,
                        startTime,
                        endTime,
                        start[i * 2],
                        start[i * 2 + 1],
                        end[i * 2],
                        end[i * 2 + 1]
                    )
                    arcs[i] = elem
                    i++
                }
                segments[index] = arcs
                index = next
            }
            return segments
        }

        private fun buildLoopDetector(bigBlockSize: xc, limit: Long): BooleanArray {
            // Negative limits are rejected; a d() of zero makes the Long division throw
            // ArithmeticException.
            if (limit < 0L) throw IllegalArgumentException("Cannot create a ChainLoopDetector with negative size, but had: $limit")
            var blockCount = bigBlockSize.d()
            var result = BooleanArray((limit / blockCount).toInt())
            // A partial last block gets its own flag, e.g. a limit of 1000 over 512 gives 1 plus
            // one, so 2 flags.
            if ((limit % blockCount) != 0L) result = BooleanArray(result.size + 1)
            return result
        }
    }
}
