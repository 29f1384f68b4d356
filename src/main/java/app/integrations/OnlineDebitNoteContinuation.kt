/*
 * Provides one callable class whose behaviour is chosen by an integer kind, with the four
 * constructor slots reinterpreted per kind. The secondary constructors place their arguments into
 * those slots in a fixed order that invoke relies on. invoke casts the slots and its argument to
 * the types that kind expects, then runs a self-contained branch. The branches cover building lazy
 * list content, advancing animation frames, consuming fling deltas, submitting an order, reading
 * from a channel, summing item sizes and starting a text input session. A mismatch between kind
 * and the stored values fails with a ClassCastException on the first cast.
 */
package app.integrations

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.coroutine.ListIndexLambda
import app.callbacks.InputCallbackLambda
import app.callbacks2.SwitchLambda
import app.canteen.ui.ImportReceiptSink
import app.effects.CoroutineSourceCall
import app.items.ItemCardContent
import app.lists.ItemKeyLambda
import app.pos.ui.BillItem
import app.print.PrintViewModel
import app.printer3.IndexedListAccessor
import app.receipt4.CreditItemsUiState
import com.google.android.gms.internal.ads.rd0
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.animation.l1_2
import app.animation.n0_2
import app.animation.n1_2
import app.animation.t0_2
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import app.bridge2.o2_2
import app.bridge2.y0_2
import sj.s0_2
import app.camera.p0
import app.camera.q0_2
import y3.i1_2
import no.k
import p2.k
import p2.s
import p2.g
import p2.i
import p2.e
import p2.h

/**
 * Single-argument callback whose behaviour is selected by [kind]; [first] to [fourth] hold the captured values.
 */
class OnlineDebitNoteContinuation(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The index i is dropped, and the state is stored in the fourth slot for kind 7.
     */
    constructor(list: ArrayList<Int>?, counter: Ref.IntRef, items: List<*>, i: Int, state: s1.m_2) : this(list, counter, items, state, 7)

    /**
     * The fragment goes into the second slot and financeState into the first, matching the casts
     * in kind 5.
     */
    constructor(fragment: POSFragment, financeState: y0_2<*>, cartState: y0_2<*>, tableState: y0_2<*>) : this(financeState, fragment, cartState, tableState, 5)

    /**
     * selectionState is stored first and the list state second, which is the order kind 10 reads
     * them back in.
     */
    constructor(listState: o2_2<*>, viewModel: PrintViewModel, clickState: o2_2<*>, selectionState: y0_2<*>) : this(selectionState, listState, viewModel, clickState, 10)

    /**
     * The callback moves to the fourth slot and the two handlers to the second and third, as kind
     * 8 expects.
     */
    constructor(uiState: CreditItemsUiState, callback: (Any?) -> Any?, firstHandler: Function<*>, secondHandler: Function<*>) : this(uiState, firstHandler, secondHandler, callback, 8)

    /**
     * Returns Unit for most kinds; kind 9 returns a CoroutineSourceCall and the fallback branch
     * returns a fresh x1.t_2.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
        0 -> {
            val state = first as y0_2<*>
            val viewModel = second as IntegrationSetupViewModel
            val context = third as Context
            val callback = fourth as (Any?) -> Any?
            val scope = p1 as r1.g_2
            // Reads the devices list once, so the item count and the content lambdas all see the
            // same snapshot.
            val devices = (state.value as IntegrationSetupUiState).devices
            val size = devices.size
            val contentType = ListIndexLambda(1, devices)
            val content = LazyItemContent(devices, viewModel, context, callback, state, 0)
            scope.o(size, null, contentType, x2.b_2(content, true, 802480018))
            return Unit
        }
        1 -> {
            val savedAnimationTimeNanos: o2_2<*> = first as y0_2<*>
            val transition = second as h1.f0_2
            val scaleRef = third as Ref.FloatRef
            val scope = fourth as no.x_2
            val it = p1 as Long
            val override = savedAnimationTimeNanos.value as o2_2<*>?
            val frameTime = if (override != null) (override.value as Number).toLong() else it
            val d2 = transition.a
            // The start time is reset when it is still Long.MIN_VALUE or the duration scale has
            // changed since the last frame. Setting I1 on every state then makes each one rebase
            // its own offset.
            if (transition.c == Long.MIN_VALUE || scaleRef.element != h1.d_2.i(scope.a())) {
                transition.c = it
                for (index in 0 until app.handlers.Y) {
                    val animationState = d2.i[index] as h1.d0_2<Any?, *>
                    animationState.I1 = true
                }
                scaleRef.element = h1.d_2.i(scope.a())
            }
            val durationScale = scaleRef.element
            // A zero scale would divide by zero below, so each state is set directly from Z.c and
            // marked I1 to restart once the scale is non-zero.
            if (durationScale == 0.0f) {
                for (index in 0 until app.handlers.Y) {
                    val animationState = d2.i[index] as h1.d0_2<Any?, *>
                    animationState.Y.value = animationState.Z.c
                    animationState.I1 = true
                }
            } else {
                var finishedAll = true
                // Elapsed time is divided by the scale; for example, frame 2,000,000, start
                // 1,000,000 and scale 0.5 give a play time of 2,000,000.
                val playTimeNanos = ((frameTime - transition.c) / durationScale).toLong()
                for (index in 0 until app.handlers.Y) {
                    val animationState = d2.i[index] as h1.d0_2<Any?, *>
                    // States already finished (a1 set) are skipped, so their values stay at what
                    // they last received.
                    if (animationState.a1) {
                        continue
                    }
                    animationState.K1.b.value = false
                    if (animationState.I1) {
                        animationState.I1 = false
                        // Recording the current play time as J1 makes this state's own time start
                        // at zero, e.g. 500 minus 500.
                        animationState.J1 = playTimeNanos
                    }
                    val time = playTimeNanos - animationState.J1
                    animationState.Y.value = animationState.Z.h(time)
                    animationState.a1 = animationState.Z.g(time)
                    if (!animationState.a1) {
                        finishedAll = false
                    }
                }
                // Stays true while at least one state is unfinished.
                transition.d.value = !finishedAll
            }
            return Unit
        }
        2 -> {
            val flag = first as Ref.BooleanRef
            val handler = second as j7.f_2
            val destination = third as g7.u_2
            val args = fourth as Bundle?
            val entry = p1 as g7.j_2
            flag.element = true
            handler.a(destination, args, entry, emptyList())
            return Unit
        }
        3 -> {
            val lastValue = first as Ref.FloatRef
            val consumer = second as l1_2
            val velocityRef = third as Ref.FloatRef
            val animation = p1 as h1.i_2<*, *>
            val animFloatValue = (animation.e.value as Number).toFloat()
            // The delta is the distance moved since the previous frame; consumer.a returns how
            // much of it was actually used.
            val flingFloatValue = animFloatValue - lastValue.element
            val originalDeltaFloatValue = consumer.a(flingFloatValue)
            lastValue.element = (animation.e.value as Number).toFloat()
            // Velocity is captured every frame, before any stop, so the caller keeps the latest
            // value.
            velocityRef.element = ((animation.a.b as (Any?) -> Any?).invoke(animation.f) as Number).toFloat()
            // If more than half a unit went unconsumed, the animation is stopped by clearing i and
            // invoking d.
            if (abs(flingFloatValue - originalDeltaFloatValue) > 0.5f) {
                animation.i.value = false
                animation.d.invoke()
            }
            return Unit
        }
        4 -> {
            val accumulated = first as Ref.FloatRef
            val scroller = second as rd0
            val target = third as n1_2
            val predicate = fourth as g2.a_2
            val animation = p1 as h1.i_2<*, *>
            val scope = animation.e
            val continuation = animation.d
            val velocityLeft = animation.i
            // Only movement since the last accumulated value is offered to the scroller.
            val velocity = (scope.value as Number).toFloat() - accumulated.element
            if (!n0_2.a(velocity)) {
                val velocityLeftAfterFling = velocity - scroller.e(target, velocity)
                if (!n0_2.a(velocityLeftAfterFling)) {
                    // On the early stop, accumulated is not advanced, so it excludes the delta
                    // that was not fully used.
                    velocityLeft.value = false
                    continuation.invoke()
                    return Unit
                }
                accumulated.element += velocity
            }
            // Even when the scroller used everything, the predicate on the running total can still
            // end the animation.
            if (predicate.invoke(accumulated.element) as Boolean) {
                velocityLeft.value = false
                continuation.invoke()
            }
            return Unit
        }
        5 -> {
            val financeState = first as y0_2<FinanceState?>
            val fragment = second as POSFragment
            val cartState = third as y0_2<List<BillItem>>
            val tableState = fourth as y0_2<Table?>
            val tableName = p1 as String
            // The three state values are read when the coroutine runs, not when the callback
            // fires. GST defaults to false when there is no finance state.
            fragment.lifecycleScope.launch {
                fragment.submitOrder(tableName, table = tableState.value, cart = cartState.value, gstEnabled = financeState.value?.isGstEnabled ?: false, isKot = true)
            }
            return Unit
        }
        6 -> {
            val bytesRead = first as Ref.IntRef
            val channel: ReadableByteChannel = second as us.h_2
            val request = third as dq.a_2
            val callContext = fourth as yk.h_2
            val buffer = p1 as ByteBuffer
            try {
                // Stores the byte count from the read, which by the ReadableByteChannel contract
                // is -1 at end of stream.
                bytesRead.element = channel.read(buffer)
            } catch (e: Throwable) {
                // Prefer the job's cancellation cause over the read failure when there is one
                val cause = runCatching { no.z_2.s(callContext).k() }.getOrNull()
                // If looking up the cause throws, runCatching falls back to the read error. Only a
                // SocketTimeoutException is wrapped together with the request.
                throw when (val error = cause ?: e) {
                    is SocketTimeoutException -> s0_2.a(request, error)
                    else -> error
                }
            }
            return Unit
        }
        7 -> {
            val list = first as MutableList<Int>?
            val counter = second as Ref.IntRef
            val items = third as List<*>
            val state = fourth as s1.m_2
            val entry = p1 as p0
            var itemPosition = 0
            // A null e gives a count of zero, so zero is appended.
            val itemCount = entry.e?.a() ?: 0
            for (i in 0 until itemCount) {
                // Packed size: low 32 bits for the vertical axis, high 32 bits otherwise
                val itemSizeInMainAxis: Long =
                    if (state.q == t0_2.Vertical) {
                        (entry.e?.d(i) ?: 0L) and 0xFFFF_FFFFL
                    } else {
                        (entry.e?.d(i) ?: 0L) shr 32
                    }
                // For example, a packed value of 0x0000_0064_0000_0032 adds 50 when vertical and
                // 100 otherwise.
                itemPosition += itemSizeInMainAxis.toInt()
            }
            list?.add(itemPosition)
            // The counter grows by one per call but stops once it equals the number of items.
            if (counter.element != items.size) {
                counter.element++
            }
            return Unit
        }
        8 -> {
            val uiState = first as CreditItemsUiState
            val callback = fourth as (Any?) -> Any?
            val firstHandler = second as Function<*>
            val secondHandler = third as Function<*>
            val scope = p1 as r1.g_2
            val invoices = uiState.invoices
            val size = invoices.size
            // Same shape as kind 0, but driven by the invoices of the UI state.
            val contentType = ListIndexLambda(22, invoices)
            val content = LazyItemContent(invoices, callback, firstHandler, secondHandler, uiState, 3)
            scope.o(size, null, contentType, x2.b_2(content, true, 2039820996))
            return Unit
        }
        9 -> {
            val holder = first as t1.f0_2
            val provider = second as t1.r_2
            val layout = third as i1_2
            val config = fourth as q0_2
            // The sink is attached to the holder before the holder is wrapped, so the returned
            // call sees it.
            holder.c = ImportReceiptSink(provider, layout, config)
            return CoroutineSourceCall(8, holder)
        }
        10 -> {
            val listState = second as o2_2<*>
            val viewModel = third as PrintViewModel
            val clickState = fourth as o2_2<*>
            val selectionState = first as y0_2<*>
            val scope = p1 as r1.g_2
            val value = listState.value as List<*>
            // Unlike kinds 0 and 8, this list passes a key function built from the list snapshot,
            // not null.
            val keyLambda = ItemKeyLambda(25)
            val size = value.size
            val key = SwitchLambda(keyLambda, 19, value)
            val contentType = IndexedListAccessor(1, value)
            val content = ItemCardContent(value, viewModel, clickState, selectionState, 2)
            scope.o(size, key, contentType, x2.b_2(content, true, 802480018))
            return Unit
        }
        else -> {
            val textState = first as x1.l0_2
            val inputService = second as r4.x_2
            val value = third as r4.w_2
            val options = fourth as r4.j_2
            // When b() is false no session is started, but a new x1.t_2 is still returned.
            if (textState.b()) {
                val editProcessor = textState.d
                val valueCallback = textState.v
                val actionCallback = textState.w
                // The callback is built before the session exists, so it reaches the session
                // through this reference, which is filled in only after the platform service has
                // been called.
                val sessionRef = Ref.ObjectRef<r4.b0_2>()
                val callback = InputCallbackLambda(editProcessor, valueCallback, sessionRef, 22)
                val platformService = inputService.a
                platformService.g(value, options, callback, actionCallback)
                val session = r4.b0_2(inputService, platformService)
                // The session is published to the input service, to the reference and to the text
                // state, in that order.
                inputService.b.set(session)
                sessionRef.element = session
                textState.e = session
            }
            return x1.t_2()
        }
        }
    }
}
