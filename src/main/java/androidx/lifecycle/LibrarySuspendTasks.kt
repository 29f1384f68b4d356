/*
 * Runs one of several coroutine blocks chosen by kind. Each kind's constructor places its
 * arguments into five generic slots in a fixed order. invoke casts those slots back per kind, so a
 * slot of the wrong type fails with ClassCastException only when invoked. Kinds 4 and 5 claim a
 * guard's current slot, pre-empting or replacing its holder, and then run their block under the
 * guard's lock. Kind 7 builds a socket and an upgrade call from a session and request, then
 * forwards the actor's frames until the channel ends or a Close frame arrives.
 */
package androidx.lifecycle

import android.util.Log
import android.view.View

import animation.InteractionLambda
import bytes.ByteStrings
import callbacks.UpgradeCallback
import calls.SocketCall
import common.AccountStore
import common.GestureLoops
import dao.CashierWriteLambda
import dao.CurrencyWriteLambda
import dao.ExchangeRateWriteLambda
import device.OutputDevice
import editing.MutationHandle
import editing.MutationLevel
import editing.MutatorGuard
import effects.DriverLambda
import app.db.entity.CurrencyEntity
import app.db.entity.ExchangeRateEntity
import events.ListenerFactoryLambda
import fiscal.FiscalFailure
import fiscal.FiscalNetworkFailure
import fiscal.FiscalStatusUnknown
import fiscal.FiscalSuccess
import fiscal.FollowUpAction
import foundation.InteractionTarget
import foundation.Mutation
import foundation.MutationGuard
import foundation.MutationInterrupted
import foundation.MutationPriority
import gesture.PressState
import gesture.TapGestureLambda
import http.HttpEngineClient
import http.HttpRequest
import http.TransportProtocol

import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame

import java.net.ProtocolException
import java.util.Collections
import java.util.Random
import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import motion.ScaleCollectLambda

import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.toEntity
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

import platform.DurationScaleHolder
import platform.DurationScaleSettings
import platform.WindowLifecycleObserver
import pointer.PointerInputHandle
import queries.KeyQuery
import receipts.IgnoringCollector
import receipts.ReceiptsViewModel
import repositories.CashierRepositoryImpl
import repositories.CurrencyRepositoryImpl
import repositories.ExchangeRateRepositoryImpl
import runtime.CompositionDriver
import runtime.FrameClocks
import runtime.ObservedState
import runtime.RecomposeStep
import socket.EngineSocketSession
import socket.SocketDefaults
import socket.UnsupportedFrameException
import support.DatabaseCalls
import support.FrameReading
import text.LineFormatLambda
import ws.RealtimeSocket

/**
 * Library code that R8 had merged into q0_2, moved out whole: kind 0 is lifecycle's repeat-on-state
 * block, 1 the window recomposer's driver loop, 3 the latest-value interaction loop, 4 and 5 the
 * mutator mutexes, 6 the tap gesture loop and 7 the web socket writer. Private or internal library
 * code that no bridge serves, and nothing in the program builds these kinds; it stays out of the
 * build.
 */
class LibrarySuspendTasks private constructor(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind 0: lifecycle to arg0, target state to arg1, the scope handed to the observer to arg2,
     * the block to arg3.
     */
    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit
    ) : this(0, lifecycle, state, scope, block, null)

    /**
     * Kind 4: the guard to arg0 and the block to arg1. The block runs under guard.lock.
     */
    constructor(guard: MutationGuard, block: suspend () -> Any?) : this(4, guard, block, null, null, null)

    /**
     * Kind 5 uses the same slots as kind 4 but with a MutatorGuard, which runGuarded reads.
     */
    constructor(guard: MutatorGuard, block: suspend () -> Any?) : this(5, guard, block, null, null, null)

    /**
     * Generic form that places the block last, in arg4. Kind 6 reads the pointer handle from arg0
     * and its callbacks from arg1 to arg4.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, block: Function1<*, *>, kind: Int) :
        this(kind, arg0, arg1, arg2, arg3, block)

    /**
     * Two-slot form. Kind 7 reads only arg0, the session, and arg1, the request, which this
     * constructor fills.
     */
    constructor(arg0: Any?, arg1: Any?, kind: Int) : this(kind, arg0, arg1, null, null, null)

    /**
     * Kind 1: arg0 is a reference whose element may be null, arg1 the driver, arg2 the owner, arg3
     * the observer removed at the end, and arg4 the view whose application context supplies the
     * scale settings.
     */
    constructor(
        scaleHolderRef: Ref.ObjectRef<*>,
        driver: CompositionDriver,
        owner: LifecycleOwner,
        observer: WindowLifecycleObserver,
        view: View
    ) : this(1, scaleHolderRef, driver, owner, observer, view)

    /**
     * Kind 3: arg0 is the channel drained by invoke. arg1 to arg3 are passed unchanged to every
     * InteractionLambda it launches.
     */
    constructor(
        channel: Channel<*>,
        target: InteractionTarget,
        firstState: ObservedState,
        secondState: ObservedState
    ) : this(3, channel, target, firstState, secondState, null)

    // Runs the mutation block while holding the guard's mutex and clears the current mutator afterwards.
    private suspend fun runGuarded(scope: CoroutineScope): Any? {
        val guard = this.arg0 as MutatorGuard
        // The handle records the caller's Job; the !! fails if the scope's context carries no Job.
        val mutator = MutationHandle(MutationLevel.Default, scope.coroutineContext[Job]!!)
        // The handle is passed to MutatorGuard.claim before the mutex is requested, and the mutex
        // then lets only one block run at a time.
        MutatorGuard.claim(guard, mutator)
        return guard.mutex.withLock {
            try {
                (this.arg1 as suspend () -> Any?).invoke()
            } finally {
                val current = guard.current
                // Clears the slot only while it still holds this handle. If another mutator has
                // taken it, get differs and the loop exits untouched; a failed compareAndSet while
                // it still holds this handle retries.
                while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                }
            }
        }
    }

    private suspend fun runInScope(scope: CoroutineScope): Any? {
        val pointerScope = this.arg0 as PointerInputHandle
        // One PressState per call, built from the pointer handle and shared by every gesture
        // iteration through TapGestureLambda.
        val pressState = PressState(pointerScope)
        // This method returns Unit only after forEachGesture itself returns.
        GestureLoops.forEachGesture(
            pointerScope,
            TapGestureLambda(
                scope,
                this.arg1 as Function3<*, *, *, *>,
                this.arg2 as Function1<*, *>,
                this.arg3 as Function1<*, *>,
                this.arg4 as Function1<*, *>,
                pressState,
                null
            )
        )
        return Unit
    }

    // Opens the socket for the session and forwards outgoing frames until the channel ends or a close frame arrives.
    private suspend fun openWebSocket(scope: CoroutineScope): Any? {
        // This cast requires the block to run as an actor whose channel delivers Frame values.
        val frames = scope as ActorScope<Frame>
        val session = this.arg0 as EngineSocketSession
        val engine = session.engine
        val request = this.arg1 as HttpRequest
        // Suspends until the session's listener is available; the socket is only created after
        // that.
        val listener = session.self.await()
        val client = engine as HttpEngineClient
        // Created with a fresh Random, 0 as its fifth argument, and the client's ping interval and
        // minimum deflate size. It has no call until the one below is attached.
        val webSocket = RealtimeSocket(
            client.taskRunner,
            request,
            listener,
            Random(),
            0,
            client.pingIntervalMillis,
            client.minimumDeflateSize
        )
        // A caller-set Sec-WebSocket-Extensions header is refused: the socket is failed, no call
        // is built, and the frame loop below still runs.
        if (request.headers.valueOf("Sec-WebSocket-Extensions") != null) {
            webSocket.fail(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"))
        } else {
            val builder = client.newBuilder()
            // The upgrade client is built from the client's builder, with its event listener
            // factory and protocol list replaced.
            builder.eventListenerFactory = ListenerFactoryLambda(16)
            val protocols = RealtimeSocket.HTTP1_ONLY.toMutableList()
            // The list must contain h2_prior_knowledge or http/1.1, must not mix
            // h2_prior_knowledge with others, and must not hold http/1.0 or null. Breaking any
            // rule throws before a request is built.
            if (!protocols.contains(TransportProtocol.H2_PRIOR_KNOWLEDGE) &&
                !protocols.contains(TransportProtocol.HTTP_1_1)
            ) {
                throw IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: $protocols")
            }
            if (protocols.contains(TransportProtocol.H2_PRIOR_KNOWLEDGE) && protocols.size > 1) {
                throw IllegalArgumentException(
                    "protocols containing h2_prior_knowledge cannot use other protocols: $protocols"
                )
            }
            if (protocols.contains(TransportProtocol.HTTP_1_0)) {
                throw IllegalArgumentException("protocols must not contain http/1.0: $protocols")
            }
            if ((protocols as List<TransportProtocol?>).contains(null)) {
                throw IllegalArgumentException("protocols must not contain null")
            }
            protocols.remove(TransportProtocol.SPDY_3)
            // SPDY_3 is removed first. If the remaining list differs from the builder's current
            // list, the route database is reset to null.
            if (protocols != builder.protocols) {
                builder.routeDatabase = null
            }
            builder.protocols = Collections.unmodifiableList(protocols)
            val webSocketClient = HttpEngineClient(builder)
            val requestBuilder = request.newBuilder()
            // These headers make up the WebSocket opening handshake: upgrade, version 13, the
            // socket's own key, and a permessage-deflate request that callers were kept from
            // setting above.
            requestBuilder.header("Upgrade", "websocket")
            requestBuilder.header("Connection", "Upgrade")
            requestBuilder.header("Sec-WebSocket-Key", webSocket.key)
            requestBuilder.header("Sec-WebSocket-Version", "13")
            requestBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate")
            val upgradeRequest = HttpRequest(requestBuilder)
            val call = SocketCall(webSocketClient, upgradeRequest, true)
            // The call is attached to the socket before enqueueing, so the finally block below can
            // cancel it. UpgradeCallback, built with 29, receives the response.
            webSocket.call = call
            call.enqueue(UpgradeCallback(webSocket, 29, upgradeRequest))
        }

        // This reason is kept when the channel ends without a Close frame, or when the Close
        // frame's code is not accepted below.
        var closeReason = SocketDefaults.DEFAULT_CLOSE_REASON
        try {
            for (frame in frames.channel) {
                // 2 and 1 are the WebSocket binary and text opcodes; text bytes are decoded as
                // UTF-8 and re-encoded.
                when (frame) {
                    is Frame.Binary -> webSocket.send(2, ByteStrings.of(frame.data.size, frame.data))
                    is Frame.Text -> webSocket.send(1, ByteStrings.encodeUtf8(String(frame.data, Charsets.UTF_8)))
                    is Frame.Close -> {
                        val outgoingReason = FrameReading.readCloseReason(frame)!!
                        val code = CloseReason.Codes.byCode(outgoingReason.code)
                        // A recognised code other than CLOSED_ABNORMALLY replaces the default
                        // reason. An unknown code or CLOSED_ABNORMALLY leaves the default in
                        // place.
                        if (code != null && code != CloseReason.Codes.CLOSED_ABNORMALLY) {
                            closeReason = outgoingReason
                        }
                        // A Close frame ends forwarding, and frames still queued after it are not
                        // sent.
                        break
                    }
                    else -> throw UnsupportedFrameException(frame)
                }
            }
        } finally {
            try {
                // Runs whether the loop ends normally, by break or by exception. If close throws,
                // the call is cancelled and that error replaces any earlier one.
                webSocket.close(closeReason.code, closeReason.message)
            } catch (cause: Throwable) {
                webSocket.call!!.cancel()
                throw cause
            }
        }
        return Unit
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Kinds without a branch throw IllegalArgumentException.
        when (kind) {
            0 -> {
                // Runs the block each time the lifecycle reaches the requested state until the lifecycle is destroyed.
                val lifecycle = this.arg0 as Lifecycle
                // An already destroyed lifecycle returns at once, without registering an observer
                // or running the block.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return Unit
                }
                // Receives any job the observer launches, so the finally block can cancel it.
                val launchedJob = Ref.ObjectRef<Job?>()
                var observer: v_2? = null
                try {
                    // The coroutine stays suspended here until the continuation given to the p0
                    // observer is resumed or the caller is cancelled.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val state = this.arg1 as Lifecycle.State
                        // Lifecycle.State ordinals 2, 3 and 4 are CREATED, STARTED and RESUMED.
                        // STARTED, for example, gives ON_START as the start event and ON_STOP as
                        // the cancel event. DESTROYED and INITIALIZED get null for both.
                        val startWorkEvent = when (state.ordinal) {
                            2 -> Lifecycle.Event.ON_CREATE
                            3 -> Lifecycle.Event.ON_START
                            4 -> Lifecycle.Event.ON_RESUME
                            else -> null
                        }
                        val cancelWorkEvent = when (state.ordinal) {
                            2 -> Lifecycle.Event.ON_DESTROY
                            3 -> Lifecycle.Event.ON_STOP
                            4 -> Lifecycle.Event.ON_PAUSE
                            else -> null
                        }
                        val mutex = Mutex()
                        val newObserver = p0(
                            startWorkEvent,
                            launchedJob,
                            this.arg2 as CoroutineScope,
                            cancelWorkEvent,
                            continuation,
                            mutex,
                            this.arg3 as suspend CoroutineScope.() -> Unit
                        )
                        observer = newObserver
                        lifecycle.addObserver(newObserver)
                    }
                } finally {
                    // Runs on resume or cancellation alike: it cancels any job left in launchedJob
                    // and removes the observer if one was added.
                    launchedJob.element?.cancel(null)
                    observer?.let { lifecycle.removeObserver(it) }
                }
                return Unit
            }

            1 -> {
                val observer = this.arg3 as WindowLifecycleObserver
                val owner = this.arg2 as LifecycleOwner
                var scaleJob: Job? = null
                try {
                    // When the reference holds no scale holder, no scale job is launched.
                    val scaleHolder = (this.arg0 as Ref.ObjectRef<*>).element as DurationScaleHolder?
                    if (scaleHolder != null) {
                        val scaleFlow = DurationScaleSettings.observe((this.arg4 as View).context.applicationContext)
                        // The holder gets the current scale at once, before the collector is
                        // launched on the same flow.
                        scaleHolder.scale.update((scaleFlow.value as Number).toFloat())
                        scaleJob = scope.launch(block = ScaleCollectLambda(scaleFlow, scaleHolder, null, 3))
                    }
                    val driver = this.arg1 as CompositionDriver
                    // Suspends while the DriverLambda runs on the driver's context, built with a
                    // recompose step and the frame clock of the calling context.
                    withContext(
                        driver.context,
                        DriverLambda(driver, RecomposeStep(driver, null), FrameClocks.clockOf(coroutineContext), null, 9)
                    )
                } finally {
                    // However the driver ends, the scale job is cancelled and the observer is
                    // removed from the owner's lifecycle.
                    scaleJob?.cancel(null)
                    owner.lifecycle.removeObserver(observer)
                }
                return Unit
            }

            3 -> {
                // Always acts on the most recent value waiting in the channel.
                val channel = this.arg0 as Channel<Any?>
                for (value in channel) {
                    // Takes at most one extra value per iteration: with a, b and c queued, the
                    // loop receives a and launches with b, then receives c next time. A waiting
                    // null falls back to the received value.
                    val latest = channel.tryReceive().getOrNull() ?: value
                    // Each launch runs independently in scope and the loop does not wait for it,
                    // so launches can overlap.
                    scope.launch(
                        block = InteractionLambda(
                            latest,
                            this.arg1 as InteractionTarget,
                            this.arg2 as ObservedState,
                            this.arg3 as ObservedState,
                            null,
                            10
                        )
                    )
                }
                return Unit
            }

            4 -> {
                val guard = this.arg0 as MutationGuard
                // A new Mutation bound to the caller's Job; the !! fails if the scope has no Job.
                val mutation = Mutation(scope.coroutineContext[Job]!!)
                val currentMutation = guard.currentMutation
                // The inner do-while retries compareAndSet while the slot still holds the value
                // read. If another mutation replaced it, the outer loop reads again.
                claim@ while (true) {
                    val previous = currentMutation.get()
                    if (previous != null) {
                        val priority = MutationPriority.Default
                        if (priority.compareTo(priority) < 0) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                    }
                    do {
                        if (currentMutation.compareAndSet(previous, mutation)) {
                            if (previous != null) {
                                // Once this mutation holds the slot, the displaced one's job is
                                // cancelled with MutationInterrupted.
                                previous.job.cancel(MutationInterrupted("Mutation interrupted"))
                            }
                            break@claim
                        }
                    } while (currentMutation.get() === previous)
                }
                // The lock is requested only after claiming, so this block waits until the
                // interrupted mutation's block releases the lock.
                return guard.lock.withLock {
                    try {
                        (this.arg1 as suspend () -> Any?).invoke()
                    } finally {
                        val current = guard.currentMutation
                        // Same clearing rule as runGuarded: only a slot that still holds this
                        // mutation is set back to null.
                        while (!current.compareAndSet(mutation, null) && current.get() === mutation) {
                        }
                    }
                }
            }

            5 -> return runGuarded(scope)
            6 -> return runInScope(scope)
            7 -> return openWebSocket(scope)

            else -> throw IllegalArgumentException("LibrarySuspendTasks has no kind $kind")
        }
    }
}
