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
 * One suspend function object that serves several jobs. `kind` picks the branch in invoke, and
 * each constructor fixes what the five arg slots hold for that branch. Kinds 6, 7, 9 and any kind
 * of 10 or more are reached only through the two constructors that take `kind` directly.
 */
class q0_2 private constructor(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?
) : suspend (CoroutineScope) -> Any? {

    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit
    ) : this(0, lifecycle, state, scope, block, null)

    constructor(guard: MutationGuard, block: suspend () -> Any?) : this(4, guard, block, null, null, null)

    constructor(guard: MutatorGuard, block: suspend () -> Any?) : this(5, guard, block, null, null, null)

    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, block: Function1<*, *>, kind: Int) :
        this(kind, arg0, arg1, arg2, arg3, block)

    constructor(arg0: Any?, arg1: Any?, kind: Int) : this(kind, arg0, arg1, null, null, null)

    constructor(
        scaleHolderRef: Ref.ObjectRef<*>,
        driver: CompositionDriver,
        owner: LifecycleOwner,
        observer: WindowLifecycleObserver,
        view: View
    ) : this(1, scaleHolderRef, driver, owner, observer, view)

    constructor(
        channel: Channel<*>,
        target: InteractionTarget,
        firstState: ObservedState,
        secondState: ObservedState
    ) : this(3, channel, target, firstState, secondState, null)

    constructor(repository: CashierRepositoryImpl, pin: String, cashier: Cashier) :
        this(8, repository, pin, cashier, null, null)

    // Runs the mutation block while holding the guard's mutex and clears the current mutator afterwards.
    private suspend fun runGuarded(scope: CoroutineScope): Any? {
        val guard = this.arg0 as MutatorGuard
        val mutator = MutationHandle(MutationLevel.Default, scope.coroutineContext[Job]!!)
        // The claim is made before waiting on the mutex, so a later caller can see this mutator
        // while it is still queued for the lock.
        MutatorGuard.claim(guard, mutator)
        return guard.mutex.withLock {
            try {
                (this.arg1 as suspend () -> Any?).invoke()
            } finally {
                val current = guard.current
                // Clears the current mutator only while it is still this call's handle. The loop
                // retries only while the slot still reads this mutator. Once a newer mutator has
                // taken the slot, the loop stops and leaves it there.
                while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                }
            }
        }
    }

    private suspend fun runInScope(scope: CoroutineScope): Any? {
        val pointerScope = this.arg0 as PointerInputHandle
        val pressState = PressState(pointerScope)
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
        val frames = scope as ActorScope<Frame>
        val session = this.arg0 as EngineSocketSession
        val engine = session.engine
        val request = this.arg1 as HttpRequest
        val listener = session.self.await()
        val client = engine as HttpEngineClient
        val webSocket = RealtimeSocket(
            client.taskRunner,
            request,
            listener,
            Random(),
            0,
            client.pingIntervalMillis,
            client.minimumDeflateSize
        )
        // A caller-supplied extensions header is refused, because the upgrade request sets
        // permessage-deflate itself below.
        if (request.headers.valueOf("Sec-WebSocket-Extensions") != null) {
            webSocket.fail(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"))
        } else {
            val builder = client.newBuilder()
            builder.eventListenerFactory = ListenerFactoryLambda(16)
            // The protocol list must satisfy the client's rules. It needs h2_prior_knowledge alone
            // or http/1.1, and it may not hold http/1.0 or null. SPDY_3 is then dropped.
            val protocols = RealtimeSocket.HTTP1_ONLY.toMutableList()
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
            // A different protocol list invalidates the cached routes, so the route database is
            // reset.
            if (protocols != builder.protocols) {
                builder.routeDatabase = null
            }
            builder.protocols = Collections.unmodifiableList(protocols)
            val webSocketClient = HttpEngineClient(builder)
            val requestBuilder = request.newBuilder()
            requestBuilder.header("Upgrade", "websocket")
            requestBuilder.header("Connection", "Upgrade")
            requestBuilder.header("Sec-WebSocket-Key", webSocket.key)
            // 13 is the protocol version defined by RFC 6455.
            requestBuilder.header("Sec-WebSocket-Version", "13")
            requestBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate")
            val upgradeRequest = HttpRequest(requestBuilder)
            val call = SocketCall(webSocketClient, upgradeRequest, true)
            webSocket.call = call
            call.enqueue(UpgradeCallback(webSocket, 29, upgradeRequest))
        }

        // The default reason is sent unless an outgoing Close frame carries a known code other
        // than CLOSED_ABNORMALLY (1006). RFC 6455 forbids sending 1006 in a close frame.
        var closeReason = SocketDefaults.DEFAULT_CLOSE_REASON
        try {
            for (frame in frames.channel) {
                when (frame) {
                    is Frame.Binary -> webSocket.send(2, ByteStrings.of(frame.data.size, frame.data))
                    is Frame.Text -> webSocket.send(1, ByteStrings.encodeUtf8(String(frame.data, Charsets.UTF_8)))
                    is Frame.Close -> {
                        // Throws if the Close frame carries no readable reason.
                        val outgoingReason = FrameReading.readCloseReason(frame)!!
                        val code = CloseReason.Codes.byCode(outgoingReason.code)
                        if (code != null && code != CloseReason.Codes.CLOSED_ABNORMALLY) {
                            closeReason = outgoingReason
                        }
                        break
                    }
                    else -> throw UnsupportedFrameException(frame)
                }
            }
        } finally {
            // The socket is closed however the loop ends: the channel finishes, a Close frame
            // arrives, or an exception is thrown. If close itself throws, the underlying call is
            // cancelled before the error propagates.
            try {
                webSocket.close(closeReason.code, closeReason.message)
            } catch (cause: Throwable) {
                webSocket.call!!.cancel()
                throw cause
            }
        }
        return Unit
    }

    /**
     * Returns a Result instead of throwing. Every exception is logged and wrapped as a failure.
     */
    private suspend fun saveCashier(): Any? {
        val cashier = this.arg2 as Cashier
        val repository = this.arg0 as CashierRepositoryImpl
        val syncVersions = repository.syncVersions
        val cashierDao = repository.cashierDao
        return try {
            val pinHash = CashierRepositoryImpl.hashPin(repository, this.arg1 as String)
            val existingCashier = cashierDao.findByUuid(cashier.uuid)
            if (existingCashier != null) {
                // An existing cashier gets a fresh sync version and its stored version plus one,
                // so version 3 becomes 4.
                val syncVersion = syncVersions.nextVersion("cashiers")
                val updated = cashier.toEntity(pinHash).copy(
                    syncVersion = syncVersion,
                    version = existingCashier.version + 1,
                    updatedAt = System.currentTimeMillis()
                )
                cashierDao.update(updated)
            } else {
                // A new cashier is inserted with version 1 first. The sync version is then taken
                // and written by a second update of the same row.
                val created = cashier.toEntity(pinHash).copy(version = 1, updatedAt = System.currentTimeMillis())
                DatabaseCalls.perform(cashierDao.db, false, true, CashierWriteLambda(cashierDao, created, 0))
                val syncVersion = syncVersions.nextVersion("cashiers")
                cashierDao.update(created.copy(syncVersion = syncVersion))
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("CashierRepositoryImpl", "Error saving cashier with PIN", e)
            Result.failure<Unit>(e)
        }
    }

    /**
     * Currency code is checked before uuid. An active currency with the same code is a failure,
     * whatever its uuid.
     */
    private suspend fun addCurrency(): Any? {
        val currency = this.arg1 as Currency
        val repository = this.arg0 as CurrencyRepositoryImpl
        val syncVersions = repository.syncVersions
        val currencyDao = repository.currencyDao
        try {
            val organisationId = repository.preferences.organisationId()
            val entity = currency.copy(organisationId = organisationId).toEntity()
            val currencyCode = currency.currencyCode
            val existingByCode =
                DatabaseCalls.perform(currencyDao.db, true, false, KeyQuery(currencyCode, 21)) as CurrencyEntity?
            if (existingByCode != null) {
                if (!existingByCode.isActive) {
                    // An inactive currency with the same code is brought back instead of adding a new one.
                    val syncVersion = syncVersions.nextVersion("currencies")
                    // Restoring keeps the existing row's identity and fields. Name and symbol are
                    // replaced only when the incoming values are not null.
                    val restored = existingByCode.copy(
                        currencyName = currency.currencyName ?: existingByCode.currencyName,
                        symbol = currency.symbol ?: existingByCode.symbol,
                        isActive = true,
                        syncVersion = syncVersion,
                        version = existingByCode.version + 1,
                        updatedAt = System.currentTimeMillis()
                    )
                    currencyDao.update(restored)
                    return Result.success(Unit)
                }
                return Result.failure<Unit>(Exception("Currency with code " + currency.currencyCode + " already exists"))
            }
            val existingByUuid =
                DatabaseCalls.perform(currencyDao.db, true, false, KeyQuery(currency.uuid, 20)) as CurrencyEntity?
            if (existingByUuid != null) {
                val syncVersion = syncVersions.nextVersion("currencies")
                val updated = entity.copy(
                    syncVersion = syncVersion,
                    version = existingByUuid.version + 1,
                    updatedAt = System.currentTimeMillis()
                )
                currencyDao.update(updated)
            } else {
                // A new currency is inserted at version 1 and then updated with its sync version,
                // the same two-step pattern as for cashiers.
                val created = entity.copy(version = 1, updatedAt = System.currentTimeMillis())
                DatabaseCalls.perform(currencyDao.db, false, true, CurrencyWriteLambda(currencyDao, created, 1))
                val syncVersion = syncVersions.nextVersion("currencies")
                currencyDao.update(created.copy(syncVersion = syncVersion))
            }
        } catch (e: Exception) {
            Log.e("CurrencyRepositoryImpl", "Error adding currency", e)
            return Result.failure<Unit>(e)
        }
        return Result.success(Unit)
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                // Runs the block each time the lifecycle reaches the requested state until the lifecycle is destroyed.
                val lifecycle = this.arg0 as Lifecycle
                // An already destroyed lifecycle returns at once, and no observer is ever added.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return Unit
                }
                val launchedJob = Ref.ObjectRef<Job?>()
                var observer: v_2? = null
                try {
                    // Suspends until the continuation handed to the observer is resumed or this
                    // coroutine is cancelled. Either way the finally block below runs.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val state = this.arg1 as Lifecycle.State
                        // Maps by Lifecycle.State ordinal: 2 is CREATED, 3 is STARTED, 4 is
                        // RESUMED. For example, STARTED starts work on ON_START and cancels it on
                        // ON_STOP. Any other state gives null for both events.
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
                    // Runs on normal resume and on cancellation alike. It cancels any job the
                    // observer left running and then detaches the observer.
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
                    val scaleHolder = (this.arg0 as Ref.ObjectRef<*>).element as DurationScaleHolder?
                    if (scaleHolder != null) {
                        val scaleFlow = DurationScaleSettings.observe((this.arg4 as View).context.applicationContext)
                        // Seeds the holder with the current scale before collection starts, so it
                        // never holds a stale value while the first update is pending.
                        scaleHolder.scale.update((scaleFlow.value as Number).toFloat())
                        scaleJob = scope.launch(block = ScaleCollectLambda(scaleFlow, scaleHolder, null, 3))
                    }
                    val driver = this.arg1 as CompositionDriver
                    withContext(
                        driver.context,
                        DriverLambda(driver, RecomposeStep(driver, null), FrameClocks.clockOf(coroutineContext), null, 9)
                    )
                } finally {
                    // Scale collection and the lifecycle observer are both released, even when the
                    // driver loop ends by exception or cancellation.
                    scaleJob?.cancel(null)
                    owner.lifecycle.removeObserver(observer)
                }
                return Unit
            }

            2 -> {
                val onFiscalised = this.arg4 as (Long) -> Unit
                val receipt = this.arg2 as Receipt
                val receiptKey = this.arg1 as String
                val viewModel = this.arg0 as ReceiptsViewModel
                val state = viewModel.uiState
                // Marks the receipt as in flight. Every outcome below, including the catch,
                // removes the same key again.
                state.value = state.value.copy(fiscalisingIds = state.value.fiscalisingIds + receiptKey)
                try {
                    val method = if (receipt.receiptLinesTaxInclusive) {
                        VatInclusionMethod.INCLUSIVE
                    } else {
                        VatInclusionMethod.EXCLUSIVE
                    }
                    when (val result = viewModel.fiscaliser.fiscalise(receipt, method)) {
                        is FiscalSuccess -> {
                            if (result.action == FollowUpAction.PRINT) {
                                viewModel.printer.print(result.receipt, this.arg3 as OutputDevice)
                                    .collect(IgnoringCollector)
                            }
                            // The fiscalised receipt is dropped from the pending list.
                            val remaining = state.value.receipts.filter { item ->
                                val itemKey = item.uuid ?: item.id?.toString()
                                itemKey != receiptKey
                            }
                            state.value = state.value.copy(
                                receipts = remaining,
                                successMessage = "Receipt fiscalised successfully",
                                fiscalisingIds = state.value.fiscalisingIds - receiptKey
                            )
                            // The callback fires only when the returned receipt carries an id.
                            result.receipt.id?.let { onFiscalised(it) }
                        }

                        is FiscalFailure -> {
                            // Message precedence: plain errors first, then formatted validation
                            // errors, then the fixed fallback text.
                            val message = result.errors?.joinToString("\n")
                                ?: result.validationErrors?.joinToString("\n", transform = LineFormatLambda(5))
                                ?: "Failed to fiscalise receipt"
                            state.value = state.value.copy(
                                errorMessage = message,
                                fiscalisingIds = state.value.fiscalisingIds - receiptKey
                            )
                            // A failed submission can still return a receipt with an id. The
                            // callback gets that id, and the list is reloaded.
                            result.receipt?.id?.let { onFiscalised(it) }
                            viewModel.refresh()
                        }

                        is FiscalNetworkFailure -> {
                            val current = state.value
                            val remainingIds = state.value.fiscalisingIds - receiptKey
                            val message = result.messages.joinToString("\n")
                            state.value = current.copy(
                                errorMessage = message ?: "Network failure",
                                fiscalisingIds = remainingIds
                            )
                        }

                        is FiscalStatusUnknown -> {
                            state.value = state.value.copy(
                                errorMessage = "Submission status unknown \u2014 please check receipt status manually",
                                fiscalisingIds = state.value.fiscalisingIds - receiptKey
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception here, cancellation included, still clears the in-flight key
                    // and shows its message or the fallback text.
                    val current = state.value
                    val remainingIds = state.value.fiscalisingIds - receiptKey
                    val message = e.message
                    state.value = current.copy(
                        errorMessage = message ?: "Failed to fiscalise receipt",
                        fiscalisingIds = remainingIds
                    )
                }
                return Unit
            }

            3 -> {
                // Always acts on the most recent value waiting in the channel.
                val channel = this.arg0 as Channel<Any?>
                for (value in channel) {
                    // At most one extra waiting value is taken per pass. With a, b and c queued,
                    // the first pass receives a and launches with b, and the next pass launches
                    // with c.
                    val latest = channel.tryReceive().getOrNull() ?: value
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
                val mutation = Mutation(scope.coroutineContext[Job]!!)
                val currentMutation = guard.currentMutation
                // Keeps trying to swap this mutation into the slot. If another caller changes the
                // slot between the read and the swap, the outer loop reads it again.
                claim@ while (true) {
                    val previous = currentMutation.get()
                    if (previous != null) {
                        val priority = MutationPriority.Default
                        if (priority.compareTo(priority) < 0) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                    }
                    do {
                        // The previous mutation is cancelled only after the swap succeeds. Its own
                        // finally block then finds the slot no longer holds it and leaves the new
                        // mutation alone.
                        if (currentMutation.compareAndSet(previous, mutation)) {
                            if (previous != null) {
                                previous.job.cancel(MutationInterrupted("Mutation interrupted"))
                            }
                            break@claim
                        }
                    } while (currentMutation.get() === previous)
                }
                // The lock is taken after the claim. This block waits until the interrupted
                // mutation has unwound and released the lock.
                return guard.lock.withLock {
                    try {
                        (this.arg1 as suspend () -> Any?).invoke()
                    } finally {
                        // Same release rule as the guarded branch: reset the slot to null only if
                        // it still holds this mutation.
                        val current = guard.currentMutation
                        while (!current.compareAndSet(mutation, null) && current.get() === mutation) {
                        }
                    }
                }
            }

            5 -> return runGuarded(scope)
            6 -> return runInScope(scope)
            7 -> return openWebSocket(scope)
            8 -> return saveCashier()
            9 -> return addCurrency()

            else -> {
                val repository = this.arg0 as ExchangeRateRepositoryImpl
                val syncVersions = repository.syncVersions
                val preferences = repository.preferences
                val exchangeRateDao = repository.exchangeRateDao
                val rate = this.arg1 as ExchangeRate
                try {
                    // Without an organisation id nothing is written, and a failure is returned.
                    val organisationId = preferences.organisationId()
                        ?: return Result.failure<Unit>(Exception("No organisation ID set"))
                    val userId = preferences.currentUserId()
                    val account = AccountStore.get(repository.appContext).currentAccount()
                    // With no current account, accountId is null and the entity is built without
                    // one.
                    val accountId = account?.identifier
                    val entity = rate.copy(organisationId = organisationId).toEntity(userId, accountId)
                    val existing = DatabaseCalls.perform(
                        exchangeRateDao.db,
                        true,
                        false,
                        KeyQuery(rate.uuid, 27)
                    ) as ExchangeRateEntity?
                    if (existing != null) {
                        val syncVersion = syncVersions.nextVersion("exchange_rates")
                        // An existing rate moves to its stored version plus one. For example,
                        // version 1 becomes 2, with a fresh sync version.
                        val version = existing.version + 1
                        val updated = entity.copy(
                            updatedAt = System.currentTimeMillis(),
                            syncVersion = syncVersion,
                            version = version
                        )
                        exchangeRateDao.update(updated)
                    } else {
                        val createdAt = System.currentTimeMillis()
                        val updatedAt = System.currentTimeMillis()
                        // A new rate starts at version 1 and is inserted before it receives its
                        // sync version in a follow-up update.
                        val created = entity.copy(createdAt = createdAt, updatedAt = updatedAt, version = 1)
                        DatabaseCalls.perform(
                            exchangeRateDao.db,
                            false,
                            true,
                            ExchangeRateWriteLambda(exchangeRateDao, created, 0)
                        )
                        val syncVersion = syncVersions.nextVersion("exchange_rates")
                        exchangeRateDao.update(created.copy(syncVersion = syncVersion))
                    }
                } catch (e: Exception) {
                    Log.e("ExchangeRateRepositoryImpl", "Error saving exchange rate", e)
                    return Result.failure<Unit>(e)
                }
                return Result.success(Unit)
            }
        }
    }
}
