/*
 * Picks, by the kind fixed at construction, one of many unrelated single-argument functions, with
 * captured as the value the branch closes over and arg cast per branch. Kind 2 fills an HTTP
 * request builder from a request description. Kinds 4, 13 and 14 fill serial descriptor builders.
 * Kind 27 computes a node's border drawing and keeps its path, bitmap, canvas and draw scope in
 * node.T1 for reuse on later calls. Kinds 8 and 28 serve node traversals, and the else branch
 * applies scroll deltas while carrying the fractional remainder between calls.
 */
package app.sync

import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import `as`.ComposeScreenLambda
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.reflect.typeOf
import net.lorsavia.zw.wiiva.staging.R
import app.util.bb_2
import app.util.pc_2
import app.util.xf
import app.printsync.a9_2
import app.printsync.d6_2
import app.printsync.f7_2
import app.printsync.k8_2
import dp.a
import y3.i
import y3.X
import g7.b
import i3.b
import o3.a
import o3.b
import o3.d
import h3.c
import k3.E
import k3.M
import qo.k

/**
 * Library code (Supabase PostgREST request building, Ktor URL encoding, kotlinx.serialization
 * descriptors and JSON encoding, Compose drawing, borders, pointer input, layout placement,
 * text context menu traversal, animation and scrolling, navigation entries) that R8 merged into
 * MultiFunction. No job of the program builds these kinds; the class stays out of the build. The
 * branches are the ones MultiFunction held under the same kinds.
 */
class LibraryNodeFunctions(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {

    /**
     * Creates a kind 8 instance with traverse as captured. On each accepted node, invoke forwards
     * that node's R1 to traverse.
     */
    constructor(traverse: LibraryNodeFunctions, node: d2.d_2) : this(8, traverse)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            2 -> {
                val request = captured as fj.b_2
                val builder = arg as xj.c_2
                // The method is set first because the profile header choice at the end reads
                // builder.b back.
                builder.b = request.method
                sc.f1_2.b(builder, bk.c_2.a)
                val reqBuilder = builder.c
                reqBuilder.F0(request.headers)
                // Prefer values are joined with commas in iteration order, so "a" and "b" give
                // "a,b".
                reqBuilder.O("Prefer", (request.n() as Iterable<*>).joinToString(","))
                val reqUrl = builder.a.j
                // Each parameter value must be a String, or the cast throws. Values pass through
                // f7_2.f before being added to the URL.
                val params = request.l().mapValues { (_, v) -> f7_2.f(v as String) }
                sc.j1_2.a(reqUrl.X as bk.b0_2, bk.c0_2(params))
                // The select parameter is added only when t() returns a cj.d_2, and it takes that
                // object's X.
                if (request.t() is cj.d_2) {
                    reqUrl.t0("select", (request.t() as cj.d_2).X)
                }
                val body = request.r()
                if (body != null) {
                    builder.d = body
                    val bodyClass = gp.n_2::class
                    // If typeOf throws, the body's type information is passed as null while its
                    // class is still given.
                    val bodyType = try {
                        typeOf<gp.n_2>()
                    } catch (e: Throwable) {
                        null
                    }
                    builder.a(nk.a_2(bodyClass, bodyType))
                }
                // No profile header is added when fo.p_2.I accepts h(). Methods bk.u_2.b and
                // bk.u_2.e get Accept-Profile, and every other method gets Content-Profile.
                if (!fo.p_2.I(request.h())) {
                    val m = builder.b
                    if (m != bk.u_2.b && m != bk.u_2.e) {
                        k8_2.b(builder, "Content-Profile", request.h())
                    } else {
                        k8_2.b(builder, "Accept-Profile", request.h())
                    }
                }
                Unit
            }
            3 -> {
                val sb = captured as StringBuilder
                val byte = arg as Byte
                // Each byte is handled separately. 32 becomes "%20", a byte in neither bk.b_2.a
                // nor bk.b_2.c goes through bk.b_2.h, and a byte in either set is appended as its
                // character.
                if (byte.toInt() == 32) {
                    sb.append("%20")
                } else if (!bk.b_2.a.contains(byte) && !bk.b_2.c.contains(byte)) {
                    sb.append(bk.b_2.h(byte))
                } else {
                    sb.append(byte.toInt().toChar())
                }
                Unit
            }
            4 -> {
                val serializer = captured as bp.d_2<*>
                val descriptorBuilder = arg as dp.a_2
                // The descriptor gets the elements "type" and "value", in that order. The value's
                // serial name wraps serializer.a.r(), so a name X gives
                // "kotlinx.serialization.Polymorphic<X>".
                descriptorBuilder.a("type", fp.t1_2.b)
                descriptorBuilder.a("value", pc_2.d("kotlinx.serialization.Polymorphic<" + serializer.a.r() + ">", dp.k.b, arrayOf<dp.g_2>()))
                descriptorBuilder.b = emptyList()
                Unit
            }
            5 -> {
                val drawable = captured as Drawable
                val drawScope = arg as k3.d_2
                val canvas = drawScope.e0().y()
                // Width sits in the upper 32 bits and height in the lower 32 bits, each as float
                // bits. Both are truncated to Int, so a size of 100.7 by 40.2 gives bounds 0, 0,
                // 100, 40.
                drawable.setBounds(0, 0, Float.fromBits((drawScope.e() shr 32).toInt()).toInt(),
                        Float.fromBits((drawScope.e() and 0xffffffffL).toInt()).toInt())
                drawable.draw(i3.d_2.a(canvas))
                Unit
            }
            6 -> {
                val node = captured as d2.b_2
                val scope = arg as z1.a_2
                // node.T1 receives the scope along with the value that a4.g_2.i reads for this
                // node.
                node.T1.invoke(scope, a4.g_2.i(node, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            7 -> {
                val scope = captured as z1.a_2
                @Suppress("UNCHECKED_CAST")
                (arg as (z1.a_2) -> Any?).invoke(scope)
                Unit
            }
            8 -> {
                val onData = captured as LibraryNodeFunctions
                val node = arg as a4.m2_2
                // Nodes of any other type under this traversal key throw, and nothing is forwarded
                // for them.
                if (node !is d2.a_2) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                onData.invoke(node.R1)
                // Every accepted node yields true after its data has been forwarded.
                true
            }
            9 -> {
                val target = captured as e2.c_2
                arg as p2.h0_2
                // The argument is only cast. The result is whatever b4.s0_2 returns for code 5 and
                // target.
                b4.s0_2(5, target)
            }
            12 -> {
                val outer = captured as fo.k
                val cp = arg as Int
                outer.f(cp)
            }
            13 -> {
                captured as fp.b1_2
                val descriptorBuilder = arg as dp.a_2
                // The annotations become an empty list, and no elements are added.
                descriptorBuilder.b = emptyList()
                Unit
            }
            14 -> {
                val t = captured as fp.u1_2
                val descriptorBuilder = arg as dp.a_2
                // The elements are added in the order first, second, third, taking descriptors
                // from t.a, t.b and t.c.
                descriptorBuilder.a("first", t.a.a())
                descriptorBuilder.a("second", t.b.a())
                descriptorBuilder.a("third", t.c.a())
                Unit
            }
            16 -> {
                val pressAt = captured as g2.q_2
                val input = arg as r4.g_2
                pressAt.a(input)
                Unit
            }
            17 -> {
                val onChange = captured as ComposeScreenLambda
                val converter = h1.d_2.j
                val state = arg as h1.i_2
                // state.f passes through converter.b before the call, while state.e.value is
                // passed unchanged.
                onChange.invoke(state.e.value, converter.b.invoke(state.f))
                Unit
            }
            18 -> {
                val target = captured as h9.d_2
                arg as IOException
                // The exception is not inspected or rethrown; receiving any IOException only sets
                // N1.
                target.N1 = true
                Unit
            }
            19 -> {
                val encoder = captured as hp.u_2
                val node = arg as gp.n_2
                // The second argument comes from vk.n_2.H applied to encoder.a, and it must be a
                // String.
                encoder.N(node, vk.n_2.H(encoder.a) as String)
                Unit
            }
            21 -> {
                val placeables = captured as ArrayList<*>
                val placementScope = arg as y3.w0_2
                val size = placeables.size
                // Every placeable is placed at offset 0, 0, in list order.
                for (index in 0 until size) {
                    y3.w0_2.g(placementScope, placeables[index] as y3.x0_2, 0, 0)
                }
                Unit
            }
            22 -> {
                val route = captured as i7.f_2
                val backStackEntry = arg as g7.j_2
                // Returns the result of d.e_2 for the route, code 1 and the entry.
                d.e_2(route, 1, backStackEntry)
            }
            27 -> {
                // Builds the border drawing for the node's current outline.
                val node = captured as j1.q_2
                val scope = arg as f3.c_2
                val borderWidth = node.U1
                val drawResult: mv.d_2
                // A border is built only when density times width is not negative and the minimum
                // dimension is positive. Otherwise the result of scope.b with i2.j0_2(10) is
                // returned.
                if (scope.a() * borderWidth >= 0.0f && h3.e_2.c(scope.i.e()) > 0.0f) {
                    // A width equal to 0 gives a 1 px stroke. Otherwise density times width is
                    // rounded up, so 1.5 at density 2.5 gives 3.75 and then 4.
                    val strokeWidthPx = if (y4.f_2.a(node.U1, 0.0f)) {
                        1.0f
                    } else {
                        ceil(scope.a() * node.U1)
                    }
                    val minDimension = h3.e_2.c(scope.i.e())
                    // The stroke is capped at half the minimum dimension, rounded up. With a
                    // minimum side of 6, the 4 above becomes 3 and halfStroke becomes 1.5.
                    val strokeWidth = Math.min(strokeWidthPx, ceil(minDimension / 2f))
                    val halfStroke = strokeWidth / 2f
                    // halfStroke is packed into both halves, so the x and y offsets are the same.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                            (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // For a 100 by 40 area and a stroke of 3, the inset size is 97 by 37.
                    val insetWidth = Float.fromBits((scope.i.e() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((scope.i.e() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or
                            (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubledStroke = strokeWidth * 2f
                    // When the stroke covers the whole area the shape is filled instead.
                    val fillArea = doubledStroke > h3.e_2.c(scope.i.e())
                    val outline = node.W1.a(scope.i.e(), scope.i.layoutDirection, scope)
                    if (outline is i3.c0_2) {
                        val brush = node.V1
                        val path = outline.e
                        if (fillArea) {
                            drawResult = scope.b(DrawBlock(outline, 16, brush))
                        } else {
                            val colorFilter: i3.l?
                            val config: Int
                            if (brush != null) {
                                // With a brush, a tint derived from brush.a is wrapped in a color
                                // filter and config becomes 1. Without a brush, config is 0 and no
                                // filter is used.
                                val tint = i3.s_2.b(1.0f, brush.a)
                                colorFilter = i3.l(tint, 5)
                                config = 1
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            val bounds = path.b()
                            val top = bounds.b
                            val left = bounds.a
                            // The cache is created on first use and then kept. The path, bitmap,
                            // canvas and draw scope below are therefore reused across calls.
                            if (node.T1 == null) {
                                node.T1 = j1.m_2()
                            }
                            val cache = node.T1!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = i3.k.a()
                                cache.d = borderPath
                            }
                            // The reused path is reset first so that the previous call's outline
                            // does not remain in it.
                            borderPath.d()
                            val rectLeft = bounds.a
                            val rectBottom = bounds.d
                            val rectRight = bounds.c
                            val rectTop = bounds.b
                            // NaN bounds are reported through i3.k.b before the rectangle is set.
                            if (rectLeft.isNaN() || rectTop.isNaN() || rectRight.isNaN() || rectBottom.isNaN()) {
                                i3.k.b("Invalid rectangle, make sure no value is NaN")
                            }
                            if (borderPath.b == null) {
                                borderPath.b = RectF()
                            }
                            val rect = borderPath.b!!
                            rect.set(rectLeft, rectTop, rectRight, rectBottom)
                            // The bounds rectangle is added, and borderPath.c then combines it
                            // with the outline path using operation 0.
                            borderPath.a.addRect(borderPath.b!!, Path.Direction.CCW)
                            borderPath.c(borderPath, path, 0)
                            val imageRef = Ref.ObjectRef<i3.g_2>()
                            // The bitmap size is the path bounds rounded up on each axis, so
                            // bounds from 10.2 to 60.5 give a width of ceil(50.3) = 51.
                            val pathBoundsSize = (ceil(bounds.c - left).toInt().toLong() shl 32) or
                                    (ceil(bounds.d - top).toInt().toLong() and 0xffffffffL)
                            val cacheAgain = node.T1!!
                            var imageBitmap = cacheAgain.a
                            var canvas = cacheAgain.b
                            val currentConfig = if (imageBitmap != null) i3.z_2(imageBitmap.a()) else null
                            val configMatches: Int
                            // A current config whose a is 0 counts as matching. Any other current
                            // config must equal the requested config.
                            if (currentConfig == null || currentConfig.a != 0) {
                                val configAgain = if (imageBitmap != null) i3.z_2(imageBitmap.a()) else null
                                configMatches = if (configAgain == null || config != configAgain.a) 0 else 1
                            } else {
                                configMatches = 1
                            }
                            if (imageBitmap != null && canvas != null) {
                                val width = Float.fromBits((scope.i.e() shr 32).toInt())
                                val bitmap = imageBitmap.a
                                // An existing bitmap is replaced when the scope's width or height
                                // exceeds it or the config does not match. The replacement is
                                // sized from the path bounds.
                                if (width > bitmap.width.toFloat() ||
                                        Float.fromBits((scope.i.e() and 0xffffffffL).toInt()) > bitmap.height.toFloat() ||
                                        configMatches == 0) {
                                    imageBitmap = i3.h0_2.f((pathBoundsSize shr 32).toInt(), (pathBoundsSize and 0xffffffffL).toInt(), config)
                                    cacheAgain.a = imageBitmap
                                    canvas = i3.h0_2.a(imageBitmap)
                                    cacheAgain.b = canvas
                                }
                            } else {
                                imageBitmap = i3.h0_2.f((pathBoundsSize shr 32).toInt(), (pathBoundsSize and 0xffffffffL).toInt(), config)
                                cacheAgain.a = imageBitmap
                                canvas = i3.h0_2.a(imageBitmap)
                                cacheAgain.b = canvas
                            }
                            var drawScope = cacheAgain.c
                            if (drawScope == null) {
                                drawScope = k3.b_2()
                                cacheAgain.c = drawScope
                            }
                            val transform = drawScope.X
                            val params = drawScope.i
                            val size = a9_2.a(pathBoundsSize)
                            val layoutDirection = scope.i.layoutDirection
                            // The shared draw scope's density, layout direction, canvas and size
                            // are saved here and put back after drawing. This way the cached scope
                            // does not keep this call's values.
                            val previousDensity = params.a
                            val previousLayoutDirection = params.b
                            val previousCanvas = params.c
                            val previousSize = params.d
                            params.a = scope
                            params.b = layoutDirection
                            params.c = canvas
                            params.d = size
                            canvas.f()
                            // Before the outline is drawn, the whole bitmap area is drawn with
                            // i3.s_2.b.
                            k3.d_2.E(drawScope, i3.s_2.b, 0L, size, 58)
                            // Translating by minus the bounds' left and top moves the path's
                            // bounds to the bitmap origin, so bounds starting at 10, 5 are drawn
                            // from 0, 0.
                            val translateX = -left
                            val translateY = -top
                            (transform.X as a0.j_2).S(translateX, translateY)
                            try {
                                // The outline is stroked at twice the border width.
                                k3.d_2.M(drawScope, outline.e, brush, 0.0f, k3.h_2(doubledStroke, 0.0f, 0, 0, 30), 52)
                                val drawWidth = Float.fromBits((drawScope.e() shr 32).toInt())
                                // Each axis is scaled by (size + 1) / size about drawScope.k0(),
                                // so a width of 50 scales by 1.02. The border path is drawn under
                                // that scale.
                                val scaleX = (drawWidth + 1f) / Float.fromBits((drawScope.e() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.e() and 0xffffffffL).toInt()) + 1f) /
                                        Float.fromBits((drawScope.e() and 0xffffffffL).toInt())
                                val pivot = drawScope.k0()
                                val savedSize = transform.z()
                                transform.y().f()
                                // The nested finally blocks undo the scale and then the
                                // translation even when a draw throws.
                                try {
                                    (transform.X as a0.j_2).R(scaleX, scaleY, pivot)
                                    k3.d_2.M(drawScope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    transform.y().q()
                                    transform.J(savedSize)
                                }
                            } finally {
                                (transform.X as a0.j_2).S(-translateX, -translateY)
                            }
                            // canvas.q() pairs with the canvas.f() call made before drawing, and
                            // then the saved parameters are restored.
                            canvas.q()
                            params.a = previousDensity
                            params.b = previousLayoutDirection
                            params.c = previousCanvas
                            params.d = previousSize
                            // The finished bitmap is prepared and stored in imageRef. It is then
                            // handed, with the bounds, size and filter, to j1.p_2 as the draw
                            // result.
                            imageBitmap.a.prepareToDraw()
                            imageRef.element = imageBitmap
                            drawResult = scope.b(j1.p_2(bounds, imageRef, pathBoundsSize, colorFilter))
                        }
                    } else if (outline is i3.e0_2) {
                        val brush = node.V1
                        val roundRect = outline.e
                        // When xf.b accepts the round rect, j1.o_2 receives only the top-left
                        // corner radius plus the precomputed stroke, offset and size. Otherwise a
                        // path is built from the round rect.
                        if (xf.b(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = k3.h_2(strokeWidth, 0.0f, 0, 0, 30)
                            drawResult = scope.b(j1.o_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            if (node.T1 == null) {
                                node.T1 = j1.m_2()
                            }
                            val cache = node.T1!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = i3.k.a()
                                cache.d = borderPath
                            }
                            borderPath.d()
                            i3.i_2.a(borderPath, roundRect)
                            // For a ring, an inner round rect inset by strokeWidth on each side is
                            // combined into the path with operation 0, for example 3, 3 to 97, 37
                            // for a 100 by 40 shape with a stroke of 3. Each of its corner radii
                            // is adjusted by d6_2.a.
                            if (!fillArea) {
                                val insetPath = i3.k.a()
                                val innerRight = roundRect.b() - strokeWidth
                                val innerBottom = roundRect.a() - strokeWidth
                                val topLeftRadius = d6_2.a(strokeWidth, roundRect.e)
                                val topRightRadius = d6_2.a(strokeWidth, roundRect.f)
                                val bottomLeftRadius = d6_2.a(strokeWidth, roundRect.h)
                                val bottomRightRadius = d6_2.a(strokeWidth, roundRect.g)
                                i3.i_2.a(insetPath, h3.d_2(strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
                                borderPath.c(borderPath, insetPath, 0)
                            }
                            drawResult = scope.b(DrawBlock(borderPath, 15, brush))
                        }
                    } else {
                        // Any outline other than the three handled types throws cn.h0_2.
                        if (outline !is i3.d0_2) {
                            throw cn.h0_2()
                        }
                        val brush = node.V1
                        // A fill covers the full area from the origin. A ring uses the inset
                        // rectangle at halfStroke, for example from 1.5, 1.5 with size 97 by 37
                        // for a stroke of 3.
                        val drawTopLeft = if (fillArea) 0L else topLeft
                        val drawSize = if (fillArea) scope.i.e() else borderSize
                        val style: k3.e_2 = if (fillArea) k3.g_2.a else k3.h_2(strokeWidth, 0.0f, 0, 0, 30)
                        drawResult = scope.b(j1.n_2(brush, drawTopLeft, drawSize, style))
                    }
                } else {
                    drawResult = scope.b(i2.j0_2(10))
                }
                drawResult
            }
            28 -> {
                val found = captured as Ref.BooleanRef
                val node = arg as a4.m2_2
                // Once found is true it stays true without reading further nodes. Until then, each
                // node's R1 decides the result.
                val stop: Boolean = if (!found.element) {
                    (node as l1.y0_2).R1
                } else {
                    true
                }
                found.element = stop
                // The result is true until the first node with R1 true, and false from that node
                // on.
                !stop
            }
            else -> {
                val state = captured as j1.h1_2
                val delta = arg as Float
                val scrollState = state.a
                // state.e carries the fraction left from earlier deltas. From position 10 with
                // delta 0.6, carry 0.3 and maximum 100, the target is 10.9, 1 is applied, the
                // position becomes 11 and the carry becomes -0.1.
                val target = scrollState.g() + delta + state.e
                val clamped = bb_2.b(target, 0.0f, state.d.g())
                val consumed = clamped - scrollState.g()
                val rounded = Math.round(consumed)
                scrollState.h(scrollState.g() + rounded)
                state.e = consumed - rounded
                // The consumed amount is returned only when clamping happened, otherwise the full
                // delta. From position 98 with delta 5 and maximum 100, the position becomes 100
                // and 2 is returned.
                if (target != clamped) consumed else delta
            }
        }
    }
}
