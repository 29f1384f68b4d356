/*
 * Runs one of several unrelated actions, picked by the opcode fixed at construction, each time the
 * object is invoked. Each branch casts holder, dispatcher and the invoke argument to the types it
 * needs, so those three values must match the opcode. Many branches end in Unit, while the others
 * return the result of their last call. Opcode 28 builds a second instance with opcode 29, which
 * is not a listed opcode; that instance therefore runs the else branch when the cache scope later
 * draws it.
 */
package app.sync

import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import po.s
import pl.u
import g7.X
import g7.b
import g7.f
import g7.g
import app.payment.ui.l
import i3.a
import y4.i
import o3.f
import o3.g
import k3.M
import k3.r

/**
 * Library code (navigation pop-up options and back stack entries, Compose animation transitions,
 * drawing of shapes, borders and radio buttons, scroll and fling, Supabase realtime and filters,
 * accessibility observers) that R8 merged into ActionDispatcher. No job of the program builds
 * these opcodes; the class stays out of the build. The branches are the ones ActionDispatcher held
 * under the same opcodes.
 */
@Suppress("UNCHECKED_CAST")
class LibraryDrawActions(
    private val holder: Any?,
    private val opcode: Int,
    private val dispatcher: Any?,
) : Function1<Any?, Any?> {

    /**
     * Any opcode outside the listed values goes to the else branch, which needs an i3.h0_2 holder
     * and an m2.v6_2 dispatcher. A mismatched value for any opcode fails at its first cast with
     * ClassCastException.
     */
    override fun invoke(receiver: Any?): Any? = when (opcode) {
        4 -> {
            val startId = holder as g7.u_2
            val ui = (dispatcher as g7.x_2).b
            val options = receiver as g7.b0_2
            val builder = options.a
            // Both builder fields are zeroed on every call of this opcode, even when startId is
            // not a g7.v_2 and nothing else changes.
            builder.f = 0
            builder.g = 0
            if (startId is g7.v_2) {
                // Unless a node of this destination's hierarchy is the current destination's parent,
                // pop up to the graph's start destination
                var onCurrentBranch = false
                // The search stops at the first node equal to ui.f()?.Y. If the sequence has no
                // such node, onCurrentBranch stays false.
                for (node in eo.l.i(NodeStep(23), startId)) {
                    if (node == ui.f()?.Y) {
                        onCurrentBranch = true
                        break
                    }
                }
                if (!onCurrentBranch) {
                    val navigator = ui.g()
                    // The pop-up target is the i_3 of the element that eo.l.k picks from the
                    // sequence built from ui.g(), and the flag e is set together with it.
                    options.d = (eo.l.k(eo.l.i(NodeStep(24), navigator)) as g7.u_2).X.i_3
                    options.e = true
                }
            }
            Unit
        }
        5 -> {
            val resolver = holder as g7.k0_2
            val request = dispatcher as g7.a0_2
            val backStackEntry = receiver as g7.j_2
            val entryState = backStackEntry.K1
            val destination = backStackEntry.X
            var result: g7.j_2? = null
            if (destination != null) {
                // The result stays null when the entry has no destination or when resolver.c
                // returns null.
                val navigated = resolver.c(destination, entryState.a(), request)
                if (navigated != null) {
                    // If the resolved destination equals the current one, the existing entry is
                    // returned unchanged. Otherwise a new entry is built from the resolved
                    // destination and the arguments it derives from the entry's state.
                    result = if (navigated == destination) {
                        backStackEntry
                    } else {
                        resolver.b().b(navigated, navigated.b(entryState.a()))
                    }
                }
            }
            result
        }
        6 -> {
            val owner = holder as h1.f0_2
            val entry = dispatcher as h1.d0_2
            // The entry is passed to owner.a before the flag becomes true, and then b4.u0_2 runs
            // with code 2. Its result is the branch's result.
            owner.a.b(entry)
            owner.b.value = true
            b4.u0_2(owner, 2, entry)
        }
        7 -> {
            val scope = holder as CoroutineScope
            val ef = dispatcher as h1.l1_2
            // With UNDISPATCHED the block runs on the calling thread up to its first suspension,
            // before h1.k1_2() is returned.
            scope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = h1.j1_2(ef, null) as suspend CoroutineScope.() -> Unit,
            )
            h1.k1_2()
        }
        8 -> {
            val eff = holder as h1.l1_2
            val obs = dispatcher as h1.h1_2
            // Opcodes 8 and 9 first add the object to eff's list i or j and then call b4.u0_2 with
            // code 5 or 3. Opcode 10 only makes the call, with code 4.
            eff.i.add(obs)
            b4.u0_2(eff, 5, obs)
        }
        9 -> {
            val eff = holder as h1.l1_2
            val child = dispatcher as h1.l1_2
            eff.j.add(child)
            b4.u0_2(eff, 3, child)
        }
        10 -> {
            val se = holder as h1.l1_2
            val ch = dispatcher as h1.f1_2
            b4.u0_2(se, 4, ch)
        }
        11 -> {
            val c = holder as pl.d_2
            val flow = dispatcher as po.y_2
            val action = receiver as hj.k
            // An action that c.u rejects is dropped and not forwarded.
            if (c.u(action)) {
                (flow as po.o_2).s(action)
            }
            Unit
        }
        12 -> {
            val builder = holder as Function0<*>
            val factory = dispatcher as Function0<*>?
            val initializer = receiver as a2.h_2
            // builder always runs first. close follows when factory is null or returns true, and a
            // non-Boolean result from factory throws on the cast.
            builder()
            if (if (factory != null) factory() as Boolean else true) {
                initializer.close()
            }
            Unit
        }
        15 -> {
            val color = holder as i3.i_2
            val shape = dispatcher as i3.o_2
            val drawScope = receiver as a4.p0
            // drawScope.b() runs before drawing in opcodes 15 and 16 alike. Opcode 16 differs only
            // in passing color.e rather than the holder itself.
            drawScope.b()
            k3.d_2.M(drawScope, color, shape, 0.0f, null, 60)
            Unit
        }
        16 -> {
            val color = holder as i3.c0_2
            val shape = dispatcher as i3.o_2
            val drawScope = receiver as a4.p0
            drawScope.b()
            k3.d_2.M(drawScope, color.e, shape, 0.0f, null, 60)
            Unit
        }
        17 -> {
            (holder as n1.i_2).b(dispatcher as n1.h_2)
            Unit
        }
        18 -> {
            val request = holder as jb.i_2
            (request.X as r2.b_2).l(dispatcher as l1.f_2)
            Unit
        }
        19 -> {
            val scope = holder as l1.n1_2
            val animationParams = dispatcher as l1.p1_2
            val flingDecay = (receiver as l1.m_2).a
            scope.a(
                1,
                if (animationParams.d == l1.t0_2.Horizontal) h3.b_2.a(flingDecay, 0.0f, 1) else h3.b_2.a(flingDecay, 0.0f, 2),
            )
            Unit
        }
        20 -> {
            val anim = holder as l1.c2_2
            val nightlies = dispatcher as Function1<Any?, Any?>
            // The stored value is read and reset before the callback runs, so each amount is
            // delivered once. For example, e = 120f passes 120f and leaves 0f, and the next invoke
            // passes 0f.
            val velocity = anim.e
            anim.e = 0.0f
            nightlies(velocity)
            Unit
        }
        21 -> {
            val view = holder as View
            val onClick = dispatcher as Function0<*>
            val callback = m2.r2_2(view, onClick)
            b4.s0_2(6, callback)
        }
        22 -> {
            val elevation = holder as p2.o2_2<Any?>
            val shape = dispatcher as p2.o2_2<Any?>
            val shadowSize = receiver as k3.d_2
            // The stroke and half the diameter both go through shadowSize.b0. If they come out as
            // 2 and 10, halfStroke is 1 and the ring is drawn at radius 9.
            val strokePx = shadowSize.b0(m2.v4.c)
            val packed = (elevation.value as i3.s_2).a
            val diameter = o2.n0_2.c
            val divisor = 2f
            val radius = shadowSize.b0(diameter / divisor)
            val halfStroke = strokePx / divisor
            // Outer ring
            k3.d_2.r(shadowSize, packed, radius - halfStroke, 0L, k3.h_2(strokePx, 0.0f, 0, 0, 30), 108)
            // Filled circle, drawn only when the size is positive
            if ((shape.value as y4.f_2).i.compareTo(0f) > 0) {
                k3.d_2.r(
                    shadowSize,
                    (elevation.value as i3.s_2).a,
                    shadowSize.b0((shape.value as y4.f_2).i) - halfStroke,
                    0L,
                    k3.g_2.a,
                    108,
                )
            }
            Unit
        }
        23 -> {
            val outer = holder as n2.q_2
            val inner = dispatcher as p1.y0_2
            val pair = p1.v_2(inner, receiver as p1.y0_2)
            // The new pair holds dispatcher first and receiver second, and it replaces whatever
            // outer.a held.
            outer.a.value = pair
            Unit
        }
        24 -> {
            val filter = holder as yi.b_2
            val supabase = receiver as mi.d_2
            filter.b(supabase, dispatcher)
        }
        27 -> {
            val observer = holder as n2.n_2
            val owner = dispatcher as AccessibilityManager
            val event = receiver as Lifecycle.Event
            // Other lifecycle events are ignored, so observer.e runs again on every resume.
            if (event == Lifecycle.Event.ON_RESUME) observer.e(owner)
            Unit
        }
        28 -> {
            val strokeWidth = holder as i3.k0_2
            val resolver = dispatcher as m2.v6_2
            val cacheScope = receiver as f3.c_2
            // The value is computed from the cache scope's size and layout direction. It is then
            // wrapped as the holder of a new opcode 29 instance, which the cache scope keeps as
            // its draw step.
            val nodes = strokeWidth.a(
                cacheScope.i.e(),
                cacheScope.i.layoutDirection,
                cacheScope,
            )
            val draw = LibraryDrawActions(nodes, 29, resolver)
            cacheScope.b(a4.a_2(15, draw))
        }
        else -> {
            val utils = holder as i3.h0_2
            val resolver = dispatcher as m2.v6_2
            // Draws the holder value with the dispatcher's current a() result into the draw scope
            // passed in at call time.
            i3.h0_2.l(receiver as k3.d_2, utils, resolver.a())
            Unit
        }
    }
}
