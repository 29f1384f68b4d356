/*
 * One class plays many roles. The constructor sets kind and delegate, and each method casts
 * delegate to the type its role needs. Calling a method that does not fit the delegate throws
 * ClassCastException. The roles are: a Parcel writer; a list of n1_2 items searched by class; an
 * image source forwarding to cd.m_2 and wrapping its images; an Image.Plane accessor; a
 * little-endian reader over f6_2; a window insets listener over w_2; a swipe-dismiss check; a
 * Stack-based balancer for ByteString ropes; and callbacks that complete a suspended continuation
 * from a call's response or failure.
 */
package app.wrapper

import android.content.Context
import android.graphics.Rect
import android.media.Image
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import app.broadcast.DispatchAdapter
import com.google.android.gms.internal.ads.nc_2
import com.google.android.material.behavior.SwipeDismissBehavior
import net.lorsavia.zw.wiiva.staging.R
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Stack
import java.util.UUID
import java.util.concurrent.Executor
import d0.l1_2
import d0.y0_2
import d0.z0_2
import oblanex.e0_2
import oblanex.r1_2
import ev.f6_2
import fe.f_2
import g1.d0_2
import g1.i0_2
import h1.a0_2
import h1.q_2
import h1.z_2
import j.w_2
import j0.a1_2
import j0.g1_2
import j0.h1_2
import j0.h2_2
import j0.l2_2
import j0.m1
import j0.m2_2
import j0.n1_2
import j0.o2_2
import jb.DebitNoteContinuation
import app.sync.receipts.h_2
import app.sync.receipts.p0
import app.sync.receipts.s_2
import app.session.holder.f3_2
import app.session.holder.g3_2
import pb.j_2
import app.valsalia.mapping.AppConfig
import qb.e_2
import ui.unit.o_2
import ui.unit.p_2
import z5.b1_2
import z5.c0_2
import z5.c1_2
import z5.m_2
import z5.x0_2
import o3.b
import o3.g

/**
 * Library code that R8 merged into MultiTypeWrapper: CameraX image proxies, planes and use-case
 * configs, Compose parcel writers and spring specs, Google Play services client calls, Retrofit
 * callbacks, a little-endian input stream, AppCompat's window insets listener, the swipe-dismiss
 * behaviour, and the rope balancer of protobuf's ByteString. No job of the program builds these
 * roles; the class stays out of the build. The members are the ones MultiTypeWrapper held, with
 * its kind and delegate.
 */
class LibraryWrapperRoles(
    @JvmField var kind: Int,
    @JvmField var delegate: Any?
) : y0_2, l2_2, f_2, q_2, a6.q_2, a1_2, m_2, vw.q_2, h_2, j_2, m0.c_2 {

    /**
     * Only the request is kept, under kind 23. accept later casts the delegate back to hb.e_2.
     */
    constructor(client: kc.b_2, request: hb.e_2) : this(23, request)

    /**
     * Every item is stored under the same class key, so the map ends up holding only the last
     * item's value. An empty set leaves the map empty.
     */
    constructor(set: Set<ComposeUtils<*>>) : this(0, HashMap<Any, Any?>()) {
        for (item in set) {
            val map = delegate as HashMap<Any, Any?>
            map[PurchaseComposablesKt::class.java] = item.value
        }
    }

    /**
     * defaultDelegate picks the delegate from the kind. Kind 7 also gets the preview defaults,
     * like the h1_2 constructor.
     */
    constructor(kind: Int) : this(kind, defaultDelegate(kind)) {
        if (kind == 7) configurePreview(delegate as h1_2)
    }

    /**
     * Kind 11. Field b is the density from c.a() scaled by fixed factors.
     */
    constructor(c: y4.c_2) : this(11, d0_2(0).also {
        it.a = i0_2.a
        val density = c.a()
        it.b = 386.0878f * density * 160f * 0.84f
    })

    /**
     * The list is copied, so later changes to the caller's list do not reach findByExactClass or
     * findAllAssignable.
     */
    constructor(list: List<n1_2>) : this(17, ArrayList<n1_2>(list))

    constructor(h1: h1_2) : this(7, h1) {
        configurePreview(h1)
    }

    /**
     * Kind 13. The third argument is always 0.01f.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(13, a0_2(dampingRatio, stiffness, 0.01f))

    /**
     * The check runs before any write, so a config with a different target class is rejected
     * unchanged. The name gets canonical name, "-" and a random UUID only when none is set. The
     * format key is set to 2 only when it reads as the -1 default.
     */
    private fun configurePreview(h1: h1_2) {
        val targetClassKey = n0.m_2.y1
        val targetClass = h1.i(targetClassKey, null) as Class<*>?
        if (targetClass != null && targetClass != d0.h1_2::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }
        h1.n(m2_2.X0, o2_2.PREVIEW)
        h1.n(targetClassKey, d0.h1_2::class.java)
        val nameKey = n0.m_2.x1
        if (h1.i(nameKey, null) == null) h1.n(
            nameKey,
            d0.h1_2::class.java.canonicalName + "-" + UUID.randomUUID()
        )
        val formatKey = j0.y0_2.G0
        if ((h1.i(formatKey, -1) as Int) == -1) h1.n(formatKey, 2)
    }

    companion object {

        @JvmStatic
        private fun defaultDelegate(kind: Int): Any = when (kind) {
            3 -> HashSet<Any>()
            4 -> AppConfig(6)
            5 -> Stack<Any>()
            7 -> h1_2.g()
            12 -> LinkedHashSet<Any>()
            26 -> mh.a_2.e
            else -> jk.a_2()
        }

        @JvmStatic
        fun describeItems(c: MultiTypeWrapper): String {
            val list = ArrayList<String>()
            for (n: n1_2 in c.delegate as ArrayList<n1_2>) {
                list.add(n.javaClass.simpleName)
            }
            return list.joinToString(" | ")
        }

        @JvmStatic
        fun wrapImage(image: z0_2?): l1_2? {
            if (image == null) return null
            val b = h2_2.b
            val info = v0.h_2(null, b, image.g0().c())
            return l1_2(image, Size(image.width, image.f()), n0.c_2(info))
        }
    }

    override fun A(e1: Throwable) {
        (delegate as d5.h_2).d(e1)
    }

    fun writeByte(b: Byte) {
        (delegate as Parcel).writeByte(b)
    }

    fun writeFloat(f: Float) {
        (delegate as Parcel).writeFloat(f)
    }

    // Writes a type code (0, 1 or 2) followed by the value when the type is set.
    fun writeTextUnit(value: Long) {
        val type = o_2.b(value)
        val unspecified = p_2.a(type, 0L)
        var code = 0
        if (!unspecified) {
            if (p_2.a(type, 4294967296L)) {
                code = 1
            } else if (p_2.a(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        if (!p_2.a(o_2.b(value), 0L)) {
            writeFloat(o_2.c(value))
        }
    }

    /**
     * Only the exact class matches, so a subclass instance is skipped, and the first match in list
     * order wins. findAllAssignable and hasAssignable accept subclasses too.
     */
    fun <T : n1_2> findByExactClass(clazz: Class<T>): T? {
        for (n in delegate as ArrayList<n1_2>) {
            if (n.javaClass == clazz) {
                return n as T
            }
        }
        return null
    }

    fun <T : n1_2> findAllAssignable(clazz: Class<T>): ArrayList<T> {
        val list = ArrayList<T>()
        for (n in delegate as ArrayList<n1_2>) {
            if (clazz.isAssignableFrom(n.javaClass)) {
                list.add(n as T)
            }
        }
        return list
    }

    fun submitDefinition(definition: rf.d_2) {
        g5.d_2.t((delegate as jk.a_2).a(definition))
    }

    override fun a(): z0_2? = wrapImage((delegate as cd.m_2).a())

    /**
     * The callback binder goes into the parcel before the request. The receiving side reads a
     * Parcel in write order, so this order is part of the call.
     */
    override fun accept(o: Any?, o1: Any?) {
        val client: e_2 = o as kc.c_2
        val source = o1 as cd.h_2
        val callback = kc.a_2(source, 1)
        val service: nc_2 = client.t() as kc.k
        val request = delegate as hb.e_2
        val parcel = service.R2()
        parcel.writeStrongBinder(callback)
        kc.f_2.c(parcel, request)
        service.f3(parcel, 1)
    }

    override fun available(): Int = (delegate as f6_2).j()

    override fun b(): ByteBuffer = (delegate as Image.Plane).buffer

    override fun c(): Int = (delegate as Image.Plane).rowStride

    override fun close() = (delegate as cd.m_2).close()

    /**
     * If b throws, the same completer gets the error through d.
     */
    override fun d(o: Any?) {
        val completer = delegate as d5.h_2
        try {
            completer.b(o)
        } catch (e1: Throwable) {
            completer.d(e1)
        }
    }

    override fun e(): Int = (delegate as cd.m_2).e()

    override fun f(): Int = (delegate as cd.m_2).f()

    /**
     * Kind 9 builds e0_2 from the context inside a DebitNoteContinuation. Every other kind needs
     * an fe.e_2 delegate, and a null one throws IllegalStateException.
     */
    override fun g(): Any? {
        when (kind) {
            9 -> {
                val context = ((delegate as DebitNoteContinuation).delegate as r1_2).a
                return e0_2(context)
            }
            else -> {
                val provider = delegate as fe.e_2? ?: throw IllegalStateException()
                return provider.g()
            }
        }
    }

    /**
     * The index is ignored and the same delegate is always returned.
     */
    override fun get(index: Int): z_2 = delegate as a0_2

    override fun getSurface(): Surface = (delegate as cd.m_2).surface

    override fun getWidth(): Int = (delegate as cd.m_2).width

    /**
     * Slides the view out by its full width and makes it transparent. Example: width 300,
     * direction 0, left-to-right layout gives +300; in a right-to-left layout it gives -300.
     */
    override fun h(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        if (behavior.r(view)) {
            val rtl = view.layoutDirection == 1
            val direction = behavior.d
            val offset = if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun i() = (delegate as cd.m_2).i()

    override fun j(): g1_2 = delegate as h1_2

    override fun k(): m2_2 = m1(j0.l1_2.d(delegate as h1_2))

    /**
     * The listener is wrapped with this wrapper and code 12 before it reaches the image source.
     */
    override fun l(listener: j0.z0_2, executor: Executor) =
        (delegate as cd.m_2).l(DispatchAdapter(this, 12, listener), executor)

    override fun m(call: k10.e_2, t: Throwable) {
        (delegate as no.h_2<Any?>).resumeWith(Result.failure(t))
    }

    override fun n(): Int = (delegate as Image.Plane).pixelStride

    override fun o(): Int = (delegate as cd.m_2).o()

    override fun p(bytes: ByteArray, off: Int, len: Int) {
        readFully(bytes, off, len)
    }

    /**
     * The config is validated by j0.y0_2.o before the use case is built from it.
     */
    fun createUseCase(): d0.h1_2 {
        val config = m1(j0.l1_2.d(delegate as h1_2))
        j0.y0_2.o(config)
        val useCase = d0.h1_2(config)
        useCase.q = d0.h1_2.x
        return useCase
    }

    override fun r(): z0_2? = wrapImage((delegate as cd.m_2).r())

    override fun readByte(): Byte = (delegate as f6_2).readByte()

    override fun readDouble(): Double = (delegate as f6_2).readDouble()

    override fun readFully(bytes: ByteArray) {
        val input = delegate as f6_2
        input.f(bytes, 0, bytes.size, false)
    }

    // Little-endian.
    override fun readInt(): Int {
        val input = delegate as f6_2
        val b0 = input.z()
        val b1 = input.z()
        val b2 = input.z()
        return (input.z() shl 24) + (b2 shl 16) + (b1 shl 8) + b0
    }

    // Little-endian.
    override fun readLong(): Long {
        val input = delegate as f6_2
        val b0 = input.z()
        val b1 = input.z()
        val b2 = input.z()
        val b3 = input.z()
        val b4 = input.z()
        val b5 = input.z()
        val b6 = input.z()
        return (input.z().toLong() shl 56) + (b6.toLong() shl 48) + (b5.toLong() shl 40) + (b4.toLong() shl 32) +
            (b3.toLong() shl 24) + (b2.toLong() shl 16) + (b1.toLong() shl 8) + b0
    }

    override fun readShort(): Short = (delegate as f6_2).readShort()

    /**
     * Completes the AppConfig's pending task with null.
     */
    fun completePending() {
        ((delegate as AppConfig).task as cd.n_2).p(null)
    }

    // Little-endian unsigned short.
    override fun t(): Int {
        val input = delegate as f6_2
        val low = input.z()
        return (input.z() shl 8) + low
    }

    // Keeps the action mode view below the status bar and shows the status guard view when needed.
    override fun u(view: View, insets: z5.n1_2): z5.n1_2 {
        var result = insets
        val originalTop = insets.d()
        val appDelegate = delegate as w_2
        val context: Context = appDelegate.N1
        var top = insets.d()
        val guardVisible: Boolean
        val modeView = appDelegate.Y1
        // Without an action mode view that has margin params, nothing is laid out and the guard is
        // hidden.
        if (modeView != null && modeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = appDelegate.Y1.layoutParams as ViewGroup.MarginLayoutParams
            val shown = appDelegate.Y1.isShown
            var layoutChanged = true
            if (shown) {
                if (appDelegate.F2 == null) {
                    appDelegate.F2 = Rect()
                    appDelegate.G2 = Rect()
                }
                val rect = appDelegate.F2
                val localRect = appDelegate.G2
                rect.set(insets.b(), insets.d(), insets.c(), insets.a())
                val subDecor = appDelegate.d2
                // From API 29 this uses f3_2. Below it, computeFitSystemWindows is looked up by
                // reflection once and cached in g3_2. The g3_2.a flag stops repeat lookups even
                // when the method is missing.
                if (Build.VERSION.SDK_INT >= 29) {
                    f3_2.a(subDecor, rect, localRect)
                } else {
                    if (!g3_2.a) {
                        g3_2.a = true
                        try {
                            val found = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows", Rect::class.java, Rect::class.java
                            )
                            g3_2.b = found
                            if (!found.isAccessible) {
                                g3_2.b.isAccessible = true
                            }
                        } catch (e1: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = g3_2.b
                    if (method != null) {
                        try {
                            method.invoke(subDecor, rect, localRect)
                        } catch (e1: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e1)
                        }
                    }
                }
                val newTop = rect.top
                val left = rect.left
                val right = rect.right
                val rootInsets = c0_2.a(appDelegate.d2)
                val rootLeft = if (rootInsets == null) 0 else rootInsets.b()
                val rootRight = if (rootInsets == null) 0 else rootInsets.c()
                val marginsChanged: Boolean
                // Margins are written only when they differ, so an unchanged layout skips the
                // layoutParams reassignment below.
                if (layoutParams.topMargin == newTop && layoutParams.leftMargin == left &&
                    layoutParams.rightMargin == right
                ) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = newTop
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                // The guard view is created once, the first time the top inset is positive. It
                // starts GONE (8), spans the full width (-1), is as tall as the top margin, and
                // uses gravity 51 (TOP | LEFT).
                if (newTop > 0 && appDelegate.f2 == null) {
                    val created = View(context)
                    appDelegate.f2 = created
                    created.visibility = 8
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    appDelegate.d2.addView(appDelegate.f2, -1, params)
                } else {
                    // An existing guard is resized only when its height or side margins drift from
                    // the current values.
                    val existing = appDelegate.f2
                    if (existing != null) {
                        val guardParams = existing.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != rootLeft ||
                            guardParams.rightMargin != rootRight
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            appDelegate.f2.layoutParams = guardParams
                        }
                    }
                }
                val guard = appDelegate.f2
                val hasGuard = guard != null
                // 0x2000 is the light status bar flag, which picks the light guard color.
                if (guard != null && guard.visibility != 0) {
                    val statusGuard = appDelegate.f2
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                            context.getColor(R.color.abc_decor_view_status_guard_light)
                        else
                            context.getColor(R.color.abc_decor_view_status_guard)
                    )
                }
                // Unless k2 is set, a present guard takes up the top inset, so the insets passed
                // on get top 0.
                if (!appDelegate.k2 && hasGuard) {
                    top = 0
                }
                guardVisible = hasGuard
                layoutChanged = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                guardVisible = false
            } else {
                guardVisible = false
                layoutChanged = false
            }
            if (layoutChanged) {
                appDelegate.Y1.layoutParams = layoutParams
            }
        } else {
            guardVisible = false
        }
        val statusGuard = appDelegate.f2
        if (statusGuard != null) {
            // 0 is VISIBLE and 8 is GONE.
            statusGuard.visibility = if (guardVisible) 0 else 8
        }
        // New insets are built only when the top changed, using the builder for the running SDK
        // level.
        if (originalTop != top) {
            val left = insets.b()
            val right = insets.c()
            val bottom = insets.a()
            val sdk = Build.VERSION.SDK_INT
            val builder: c1_2 = if (sdk >= 34) {
                b1_2(insets)
            } else if (sdk >= 31) {
                z5.a1_2(insets)
            } else if (sdk >= 30) {
                z5.z0_2(insets)
            } else if (sdk >= 29) {
                z5.y0_2(insets)
            } else {
                x0_2(insets)
            }
            builder.g(q5.b_2.b(left, top, right, bottom))
            result = builder.b()
        }
        // The view then applies the insets itself. If its result differs, that result is returned
        // instead.
        val platformInsets: WindowInsets? = result.f()
        if (platformInsets != null) {
            val applied = z5.z_2.b(view, platformInsets)
            if (!applied.equals(platformInsets)) {
                result = androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(applied, view)
            }
        }
        return result
    }

    fun hasAssignable(clazz: Class<*>) = (delegate as ArrayList<n1_2>).any {
        clazz.isAssignableFrom(it.javaClass)
    }

    /**
     * Leaves are pushed onto the delegate stack. A rope (cn.z_2) is walked left part Y, then right
     * part Z. Any other type throws IllegalArgumentException.
     */
    fun pushBalanced(e: cn.e_2) {
        if (e.l()) {
            val size = e.size()
            val minLengths = cn.z_2.K1
            // When there is no exact match, depth ends one below the insertion point. Example:
            // binarySearch returns -5 (insertion point 4), ++ gives -4, and -(-4) - 1 gives 3, the
            // largest entry not above size.
            var depth = Arrays.binarySearch(minLengths, size)
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            val nextLength = minLengths[depth + 1]
            val stack = delegate as Stack<cn.e_2>
            // Smaller pieces on top are merged into one prefix and joined with e. The rope then
            // absorbs pieces below while they are shorter than the next length for its own depth,
            // so the stack stays ordered from long to short.
            if (!stack.isEmpty() && stack.peek().size() < nextLength) {
                val depthLength = minLengths[depth]
                var prefix: cn.e_2 = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < depthLength) {
                    val left = stack.pop()
                    prefix = cn.z_2(left, prefix)
                }
                var rope = cn.z_2(prefix, e)
                while (!stack.isEmpty()) {
                    val lengths = cn.z_2.K1
                    var ropeDepth = Arrays.binarySearch(lengths, rope.X)
                    if (ropeDepth < 0) {
                        ropeDepth++
                        ropeDepth = -ropeDepth - 1
                    }
                    ropeDepth++
                    val limit = lengths[ropeDepth]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val left = stack.pop()
                    rope = cn.z_2(left, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(e)
            return
        }
        val z2 = e as? cn.z_2 ?: run {
            val clazz = e.javaClass
            throw IllegalArgumentException("Has a new type of ByteString been created? Found " + clazz)
        }
        pushBalanced(z2.Y)
        pushBalanced(z2.Z)
    }

    /**
     * On success a null body fails with a message naming the service and method. A non-success
     * response fails with k10.o_2 built from the response.
     */
    override fun y(call: k10.e_2, response: p0) {
        val continuation = delegate as no.h_2<Any?>
        if (response.a.T1) {
            val body = response.b
            if (body == null) {
                val request = call.request()
                val type = tc.c0_2.f(s_2::class.java)
                val invocation = tc.c0_2.c(type).cast(request.e[type])!! as s_2
                val service = invocation.a
                val method: Method = invocation.c
                continuation.resumeWith(
                    Result.failure(
                        uk.g_2(
                            "Response from " + service.name + "." + method.name +
                                " was null but response body type was declared as non-null"
                        )
                    )
                )
                return
            }
            continuation.resumeWith(Result.success(body))
            return
        }
        continuation.resumeWith(Result.failure(k10.o_2(response)))
    }

    /**
     * Single-byte read, used by readInt, readLong and t.
     */
    override fun z(): Int = (delegate as f6_2).z()

    override fun readFully(bytes: ByteArray, off: Int, len: Int) {
        (delegate as f6_2).f(bytes, off, len, false)
    }
}
