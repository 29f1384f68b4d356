/*
 * A suspend function object. Its dispatchId picks one of thirteen bodies, and its four mutable
 * slots mean something different to each. invoke casts the single input only for ids that need it
 * and passes it on to a private method; an unknown id throws IllegalArgumentException. The bodies
 * include: waiting on a future that can be cancelled, running a block while a Mutex is held,
 * switching to Dispatchers.Main.immediate, keeping a single active session in an AtomicReference,
 * an endless frame loop, adding a listener with a compare-and-set loop, and driving a
 * MutableStateFlow. launchSharing builds an id-27 instance to handle commands, so ids 27 and 28
 * work as a pair.
 */
@file:Suppress("UNCHECKED_CAST")

package app.actions

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.animation.c2_2
import po.a
import p2.k
import p2.g
import p2.i
import p2.e
import p2.f
import p2.y
import p2.r
import b3.f
import g7.b
import r8.a
import z8.c

/**
 * Library code that R8 merged into CoroutineTask: WorkManager's foreground update (0), lifecycle
 * and mutex helpers (1, 2, 4), Compose gestures, animation, frame clock, scroll capture and mutating
 * nodes (9, 10, 11, 12, 20), a Supabase realtime listener registration (13) and the flow sharing of
 * stateIn/shareIn (26, 27, 28). No job of the program builds these ids; it stays out of the build.
 */
class LibraryCoroutineTasks(
    val dispatchId: Int,
    var firstArg: Any? = null,
    var secondArg: Any? = null,
    var thirdArg: Any? = null,
    var fourthArg: Any? = null
) : suspend (Any?) -> Any? {

    /**
     * Ids 2, 4, 9, 11, 13, 20, 26 and 27 cast input to the type they need, and the rest ignore it.
     */
    override suspend fun invoke(input: Any?): Any? = when (dispatchId) {
        0 -> updateForegroundNotification()
        1 -> runWithMutex()
        2 -> runOnMainImmediate(input as CoroutineScope)
        4 -> runCancellingPrevious(input as CoroutineScope)
        9 -> runGestureScope(input as b4.z0_2)
        10 -> animateToTarget()
        11 -> runFrameLoop(input as CoroutineScope)
        12 -> captureScrollImage()
        13 -> registerListener(input as ProducerScope<Any?>)
        20 -> runMutatingTask(input as CoroutineScope)
        26 -> handleResultValue(input as po.r_2)
        27 -> applySharingCommand(input as SharingCommand)
        28 -> launchSharing()
        else -> throw IllegalArgumentException("LibraryCoroutineTasks id $dispatchId")
    }

    private suspend fun updateForegroundNotification(): Any? {
        val workerClassName = (secondArg as z8.n_2).c
        val worker = firstArg as r8.w_2
        val foregroundInfoAsync = worker.foregroundInfoAsync
        // A null ForegroundInfo throws IllegalStateException before anything is logged or
        // scheduled; the message names the worker class taken from secondArg.
        val foregroundInfo = s8.f0_2.a(foregroundInfoAsync, worker) as r8.o_2?
            ?: throw IllegalStateException("Worker was marked important ($workerClassName) but did not provide ForegroundInfo")
        r8.x_2.e().a(a9.r_2.a, "Updating notification for $workerClassName")
        val updater = thirdArg as a9.t_2
        val context = fourthArg as Context
        val future = sc.sb_2.b(
            ag.p_2(updater.a.a, "setForegroundAsync", a9.s_2(updater, worker.id, foregroundInfo, context, 0), 12)
        )
        // If the future has already finished, its value comes back without suspending. An
        // ExecutionException is unwrapped, so the caller sees the underlying cause instead of the
        // wrapper.
        if (future.isDone) {
            try {
                return d5.g_2.g(future)
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
        }
        // Otherwise the coroutine suspends: a listener on the future resumes the continuation, and
        // on cancellation the future is passed to a4.a_2 with 10.
        return suspendCancellableCoroutine<Any?> { continuation ->
            future.a(d5.n_2(future, continuation, 0), d5.l.INSTANCE)
            continuation.invokeOnCancellation(a4.a_2(10, future) as (Throwable?) -> Unit)
        }
    }

    private suspend fun runWithMutex(): Any? {
        (thirdArg as Mutex).withLock {
            // The block runs in a new coroutineScope inside withLock, so the mutex is released
            // only after the block and every child it started have finished.
            coroutineScope(
                androidx.lifecycle.o0_2(fourthArg as suspend CoroutineScope.() -> Unit, null, 0)
                    as suspend CoroutineScope.() -> Unit
            )
        }
        return Unit
    }

    private suspend fun runOnMainImmediate(scope: CoroutineScope): Any? {
        // Main.immediate skips a dispatch when the caller is already on the main thread, so the
        // block can start without waiting.
        withContext(
            Dispatchers.Main.immediate,
            androidx.lifecycle.q0_2(
                secondArg as androidx.lifecycle.q_2,
                thirdArg as androidx.lifecycle.p_2,
                scope,
                fourthArg as suspend CoroutineScope.() -> Unit,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
        return Unit
    }

    // Cancels the previous session before running the block for the new one.
    private suspend fun runCancellingPrevious(scope: CoroutineScope): Any? {
        val currentSession = thirdArg as AtomicReference<b3.w_2?>
        // A session pairs this scope's Job with the value secondArg computes from the scope; the
        // block in fourthArg receives only that value.
        val session = b3.w_2(scope.coroutineContext.job, (secondArg as (Any?) -> Any?)(scope))
        // getAndSet installs the new session before the old one is cancelled, so a caller that
        // arrives in the meantime cancels this session and not the stale one. cancelAndJoin waits
        // until the previous job has fully ended before the new block runs.
        val previous = currentSession.getAndSet(session)
        if (previous != null) {
            previous.a.cancelAndJoin()
        }
        try {
            return (fourthArg as suspend (Any?) -> Any?)(session.b)
        } finally {
            // The reference is cleared only while it still holds this session. Example: A is
            // running and B installs itself and cancels A. In A's finally, compareAndSet fails and
            // get() is B, so the loop ends and B stays installed.
            while (!currentSession.compareAndSet(session, null) && currentSession.get() === session) {
            }
        }
    }

    private suspend fun runGestureScope(scope: b4.z0_2): Any? {
        // Because the block is typed as returning Nothing, this method never returns normally and
        // ends only by an exception.
        coroutineScope(
            e9.f_2(scope, secondArg as (Any?) -> Any?, thirdArg as g2.c_2, fourthArg as g2.l, null, 2)
                as suspend CoroutineScope.() -> Nothing
        )
    }

    private suspend fun animateToTarget(): Any? {
        val target = firstArg
        val state = secondArg as h1.c_2
        // A target equal to the current value returns at once, and neither the state update nor
        // the callback runs.
        if (target == state.e.value) {
            return Unit
        }
        h1.c_2.c(state, target, (thirdArg as State<h1.j_2>).value)
        (fourthArg as State<((Any?) -> Unit)?>).value?.invoke(state.d())
        return Unit
    }

    private suspend fun runFrameLoop(scope: CoroutineScope): Any? {
        // The scale starts at 1.0 and is passed to every frame callback. The loop has no exit and
        // ends only by an exception or cancellation.
        val scale = Ref.FloatRef()
        scale.element = 1.0f
        while (true) {
            val onFrame = er.j_2(thirdArg as MutableState<*>, fourthArg as h1.f0_2, scale, scope, 1)
            // The frame clock is not usable when this context element is present.
            if (coroutineContext[k2.i] != null) {
                throw ClassCastException()
            }
            p2.b_2.r(coroutineContext).o0(onFrame)
            // When a frame leaves the scale at 0.0, the loop suspends until the flow built from
            // the scope gives a value the predicate accepts, and only then asks for the next
            // frame.
            if (scale.element == 0.0f) {
                p2.b_2.y(a8.e_2(24, scope)).first(h1.e0_2(2, null) as suspend (Any?) -> Boolean)
            }
        }
    }

    private suspend fun captureScrollImage(): Any? {
        val rect = thirdArg as Rect
        // The rect's edges go to y4.k in left, top, right, bottom order; the converted result is
        // passed to the consumer.
        val captured = h4.c_2.a(
            firstArg as h4.c_2,
            secondArg as ScrollCaptureSession,
            y4.k(rect.left, rect.top, rect.right, rect.bottom)
        )
        (fourthArg as Consumer<Rect>).accept(i3.h0_2.t(captured))
        return Unit
    }

    private suspend fun registerListener(producer: ProducerScope<Any?>): Any? {
        val key = thirdArg as hj.o_2
        val owner = secondArg as hj.g0_2
        val callback = aq.g0_2(fourthArg as pl.d_2, 11, producer)
        val listeners = owner.g
        // getAndAdd gives each registration its own id, so two concurrent registrations get, for
        // example, 5 and 6 and never the same number.
        val id = (listeners.X as AtomicInteger).getAndAdd(1)
        val reference = listeners.I1 as AtomicReference<Any?>
        // Each attempt builds a new value from the current one with this entry added. If another
        // thread has replaced the reference in the meantime, compareAndSet fails and the loop
        // retries on the newer value, so no concurrent addition is lost.
        while (true) {
            val current = reference.get()
            val updated = (current as ko.c_2).f(id, hj.a0_2(callback, key))
            if (reference.compareAndSet(current, updated)) {
                break
            }
        }
        // The method suspends until the producer channel closes. Only then does the block built
        // from the owner, bc.k(id, 16) and the key run.
        producer.awaitClose(a9.u_2(owner, bc.k(id, 16), key, 2) as () -> Unit)
        return Unit
    }

    private suspend fun runMutatingTask(scope: CoroutineScope): Any? {
        val node = secondArg as l1.g_2
        val animationState = node.U1
        val job = scope.coroutineContext.job
        var cancellation: CancellationException? = null
        try {
            // Z1 stays true for the whole run, and the finally block always resets it and W1, even
            // when the run is cancelled or fails.
            node.Z1 = true
            node.S1.f(j1.q0_2.Default, e9.f_2(thirdArg as c2_2, node, fourthArg as l1.c_2, job, null, 7))
            animationState.p()
        } catch (e: CancellationException) {
            // Only a cancellation is kept and handed to animationState.i. A normal finish, or any
            // other exception, passes null.
            cancellation = e
            throw e
        } finally {
            node.Z1 = false
            animationState.i(cancellation)
            node.W1 = false
        }
        return Unit
    }

    // Stores the latest value; on channel close emits the pending value, if any, and marks it done.
    private suspend fun handleResultValue(result: po.r_2): Any? {
        val value = result.a
        val lastValue = thirdArg as Ref.ObjectRef<Any?>
        val isFailure = result.isFailure
        // Each successful result overwrites the stored value, so only the most recent one survives
        // until the channel closes.
        if (!isFailure) {
            lastValue.element = value
        }
        val collector = fourthArg as FlowCollector<Any?>
        if (isFailure) {
            // A close that carries an exception rethrows it, so only a close without a cause
            // reaches the emit below.
            result.exceptionOrNull()?.let { throw it }
            val pending = lastValue.element
            if (pending != null) {
                // A stored ro.c_2.b is emitted as null. Once the pending value has been emitted,
                // the slot is set to ro.c_2.d.
                collector.emit(if (pending === ro.c_2.b) null else pending)
            }
            lastValue.element = ro.c_2.d
        }
        return Unit
    }

    private suspend fun applySharingCommand(command: SharingCommand): Any? {
        val shared = thirdArg as MutableStateFlow<Any?>
        when (command) {
            // START collects the upstream into the shared flow and suspends as long as the
            // upstream runs; collectLatest in launchSharing cancels that collection when the next
            // distinct command arrives.
            SharingCommand.START -> (secondArg as Flow<Any?>).collect(shared)
            // STOP does nothing here, so the shared flow keeps its last value.
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                val initialValue = fourthArg
                // Resetting is refused when the initial value in fourthArg is qo.o0_2.a; otherwise
                // the shared flow goes back to that initial value.
                if (initialValue === qo.o0_2.a) {
                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                }
                shared.value = initialValue
            }
        }
        return Unit
    }

    private suspend fun launchSharing(): Any? {
        val started = firstArg as SharingStarted
        val upstream = secondArg as Flow<Any?>
        val shared = thirdArg as MutableStateFlow<Any?>
        // Eagerly starts collecting at once and returns only when the upstream completes.
        if (started === SharingStarted.Eagerly) {
            upstream.collect(shared)
            return Unit
        }
        if (started !== SharingStarted.Lazily) {
            started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest(LibraryCoroutineTasks(27, null, upstream, shared, fourthArg) as suspend (SharingCommand) -> Unit)
            return Unit
        }
        // Lazily waits until the subscription count gives a value that the ik.g_2 predicate
        // accepts, then collects for good and never stops.
        shared.subscriptionCount.first(ik.g_2(2, 1, null) as suspend (Int) -> Boolean)
        upstream.collect(shared)
        return Unit
    }

}
