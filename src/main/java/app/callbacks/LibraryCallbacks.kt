/*
 * One class implements a dozen callback interfaces, picks its behaviour from the kind number and
 * casts its single target to whatever that kind expects. The request handler commits an HTTP/2
 * request once: it validates the request, builds the header list and submits it, then uses a
 * shared state reference to record whether the body is done, held or starting. Database jobs run
 * inside transactions on the local event store. Completion hooks attach completers to futures, and
 * camera shutdown builds a kind 22 instance to receive the registry's deinit completer. The topic
 * registration queues a subscribe action and hands back a task tied to that action.
 */
package app.callbacks

import android.content.Intent
import android.text.TextUtils
import camera.CameraRuntime
import camera.ImageQueue
import camera.ListenerAttacher
import camera.StateListener
import com.google.android.gms.internal.ads.gl0
import com.google.android.gms.internal.ads.s10
import com.google.android.gms.internal.ads.tg_2
import com.google.android.gms.internal.measurement.i4_2
import components.InstanceProvider
import diagnostics.DiagnosticMessage
import events.StreamEvent
import exchange.ExchangeCallback
import fcm.IndexedFunction
import fcm.IntentCompletion
import fcm.QueueSyncRunnable
import fcm.QueuedIntent
import fcm.TopicAction
import fcm.TopicSubscriber
import futureimpl.CompletedFuture
import futures.Completer
import futures.CompleterResolver
import guards.GuardedWork
import h2errors.ErrorCode
import h2errors.StreamConnectionException
import handlers.ResultHandler
import helpers.ThreadChecks
import holders.MultiHolder
import hpack.HeaderEntry
import http.EntityInfo
import http.MessageHeader
import http.NamedValue
import http.OutgoingRequest
import http.ProtocolFailure
import http.ProtocolVersions
import imaging.CameraHandle
import imaging.ImageDispatcher
import imaging.ImageSource
import java.io.IOException
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Deferred
import metrics.DropReason
import metrics.MetricsSnapshot
import pending.PendingFuture
import persist.BackedQueue
import producers.BodyProducer
import producers.RequestHandler
import protocol.CoreContext
import protocol.ProcessorChain
import protocol.RequestContext
import queueing.ItemConsumer
import recordapi.RecordSupplier
import records.DataRecord
import records.IdentifiedRecord
import records.SelectorFunction
import relays.CompletionRelay
import runnables.IndexedRunnable
import sinks.RecordSink
import states.MessageState
import storage.LocalEventStore
import streaming.StreamItem
import streaming.StreamSession
import streams.StreamChannel
import support.ExecutorProvider
import support.FutureAdapters
import support.Logs
import support.TextChecks
import tasks.PendingTask
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskSource
import tasks.TaskValueListener
import transport.EventContext

/**
 * Library code that R8 merged into CallbackDispatcher: the HTTP/2 request commit, CameraX image
 * dispatch and shutdown, the transport event store's metrics, cleanup and upload jobs, the
 * messaging topic subscription and intent completion, future adapters and stream queues. No job
 * of the program builds these kinds (DispatchRunnable's kind 17, which builds kind 15, is library
 * code too); it stays out of the build. The members are the ones CallbackDispatcher held.
 */
class LibraryCallbacks(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : CompleterResolver,
    TaskContinuation,
    TaskCompleteListener,
    ListenerAttacher,
    ImageDispatcher,
    RecordSupplier,
    GuardedWork,
    RequestHandler,
    InstanceProvider,
    TaskValueListener,
    ItemConsumer,
    RecordSink {
    /**
     * Commits one request on the stream. The processor chain runs before validation, so any
     * headers it adds are checked and sent too. Pseudo-headers go first, then the ordinary headers
     * with normalized names, and the shared state reference records what the body phase must do
     * next.
     */
    @Throws(IOException::class, ProtocolFailure::class)
    override fun handleRequest(
        request: OutgoingRequest,
        entity: EntityInfo?,
        context: RequestContext?,
    ) {
        // Every collaborator is read from the target's fields. Each cast throws ClassCastException
        // if the target was built for another kind.
        val pc = target as s10
        val conn = pc.a1 as ExchangeCallback
        val delegate = pc.X as StreamChannel
        val reflock = pc.L1 as AtomicReference<Any?>
        val se = pc.K1 as CoreContext
        val done = pc.N1 as AtomicBoolean

        // compareAndSet makes the commit one-shot across threads. Only the first caller finds
        // false and flips it, and any later call fails before anything is sent.
        if (!done.compareAndSet(false, true)) {
            throw StreamConnectionException(ErrorCode.INTERNAL_ERROR, "Request already committed")
        }

        // The version and the request are set on the context before the chain runs, so processors
        // can read them.
        se.setProtocolVersion(ProtocolVersions.HTTP_2)
        se.setRequest(request)
        (pc.Z as ProcessorChain).process(request, entity, se)

        if (TextChecks.isBlank(request.method)) {
            throw ProtocolFailure("Request method is empty")
        }
        // CONNECT is matched case-insensitively, so "connect" takes this branch. It needs an
        // authority and forbids a path, while every other method needs a non-blank scheme and
        // path.
        val isConnect = "CONNECT".equals(request.method, true)
        if (isConnect) {
            if (request.authority == null) {
                throw ProtocolFailure("CONNECT request authority is not set")
            }
            if (request.path != null) {
                throw ProtocolFailure("CONNECT request path must be null")
            }
        } else {
            if (TextChecks.isBlank(request.scheme)) {
                throw ProtocolFailure("Request scheme is not set")
            }
            if (TextChecks.isBlank(request.path)) {
                throw ProtocolFailure("Request path is not set")
            }
        }
        // Order of entries: :method, then :scheme, optional :authority and :path (or only
        // :authority for CONNECT), then the regular headers.
        val entries = ArrayList<Any?>()
        entries.add(HeaderEntry(":method", request.method, false))
        if (isConnect) {
            entries.add(HeaderEntry(":authority", request.authority, false))
        } else {
            entries.add(HeaderEntry(":scheme", request.scheme, false))
            if (request.authority != null) {
                entries.add(HeaderEntry(":authority", request.authority, false))
            }
            entries.add(HeaderEntry(":path", request.path, false))
        }
        val it = request.headerIterator()
        while (it.hasNext()) {
            val next: NamedValue = it.next() as MessageHeader
            val n = next.name
            val v = next.value
            // A regular header whose name starts with a colon would pose as a pseudo-header, so it
            // is rejected.
            if (n.startsWith(":")) {
                throw ProtocolFailure("Header name '%s' is invalid", n)
            }
            entries.add(HeaderEntry(TextChecks.normalizeName(n), v, false))
        }
        // With no entity, the state becomes COMPLETE before the submit, and end-of-stream is true,
        // so the headers alone finish the stream.
        if (entity == null) {
            reflock.set(MessageState.COMPLETE)
            delegate.submit(entries, true)
            conn.onSubmitted()
            return
        }
        // The headers are sent without ending the stream because a body follows.
        delegate.submit(entries, false)
        conn.onSubmitted()
        val expectHeader = request.getFirstHeader("Expect")
        // For "Expect: 100-continue", matched case-insensitively, no body is produced here. The
        // state is left as ACK for whatever reads the reference.
        if (expectHeader != null && "100-continue".equals(expectHeader.value, true)) {
            reflock.set(MessageState.ACK)
            return
        }
        (pc.I1 as BodyProducer).produce(pc.Y as i4_2)
        // Retry while the state is still HEADERS.
        do {
            // The body producer is started before this switch. The loop retries only while the
            // state still reads HEADERS; if another thread set any other value, it exits without
            // requesting output.
            if (reflock.compareAndSet(MessageState.HEADERS, MessageState.BODY)) {
                delegate.requestOutput()
                return
            }
        } while (reflock.get() == MessageState.HEADERS)
    }

    /**
     * Kind 10 counts the image as pending and then enqueues it. Any other kind acquires an image
     * only to close it at once with a warning. An IllegalStateException from acquireImage means
     * there is nothing to discard.
     */
    override fun dispatchImage(imageSource: ImageSource) {
        when (this.kind) {
            10 -> {
                val queue = this.target as ImageQueue
                // Only the counter update holds the queue's lock; the enqueue runs outside it.
                synchronized(queue.lock) { queue.pendingCount++ }
                queue.enqueue(imageSource)
            }
            else -> {
                try {
                    val image = imageSource.acquireImage()
                    if (image != null) {
                        // The main-thread check runs before the warning and the close.
                        ThreadChecks.assertMainThread()
                        Logs.warn(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: $image",
                        )
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                    // Nothing to discard.
                }
            }
        }
    }

    override fun invokeCallback(o: Any?) {
        (target as ResultHandler).invoke(o)
    }

    /**
     * Kinds 12 to 14 each run one transaction and end it in finally. setTransactionSuccessful runs
     * only after the work succeeds, so an exception rolls the work back.
     */
    override fun execute(): Any? {
        val t = this.target
        when (this.kind) {
            12 -> {
                // Reads the dropped-event counters into a metrics snapshot
                val storage = t as LocalEventStore
                // The holder starts with null head and extra, an empty list and an empty label. It
                // is passed with the map to IndexedFunction kind 5, which maps the cursor to the
                // returned snapshot.
                val response = MultiHolder(1, false)
                response.head = null
                response.payload = ArrayList<Any?>()
                response.extra = null
                response.label = ""
                val hashMap = HashMap<Any?, Any?>()
                val database = storage.openDatabase()
                database.beginTransaction()
                try {
                    val snapshot =
                        LocalEventStore.tryWithCursor(
                            database.rawQuery(
                                "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                arrayOf<String>(),
                            ),
                            IndexedFunction(
                                storage,
                                hashMap,
                                response,
                                5,
                            ),
                        ) as MetricsSnapshot
                    database.setTransactionSuccessful()
                    return snapshot
                } finally {
                    database.endTransaction()
                }
            }
            13 -> {
                // Records and deletes events older than the configured age
                val storage = t as LocalEventStore
                // Cutoff example: a clock of 1,000,000 ms and a max age of 600,000 ms give endMs
                // 400,000. Events stamped below that are counted and deleted.
                val endMs = storage.clock.time() - storage.config.eventMaxAgeMs
                val db = storage.openDatabase()
                db.beginTransaction()
                try {
                    val args = arrayOf(endMs.toString())
                    db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args,
                    ).use { cursor ->
                        while (cursor.moveToNext()) {
                            // Each row is one transport's count of old events and is recorded as
                            // MESSAGE_TOO_OLD. The count and the delete share the same argument
                            // and transaction, so the recorded numbers match the rows removed.
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            storage.recordDroppedEvents(
                                count,
                                DropReason.MESSAGE_TOO_OLD,
                                transportName,
                            )
                        }
                    }
                    // The job's result is the number of deleted rows.
                    val deleted = db.delete("events", "timestamp_ms < ?", args)
                    db.setTransactionSuccessful()
                    return deleted
                } finally {
                    db.endTransaction()
                }
            }
            14 -> {
                // Clears the dropped-event counters and stores the upload time
                val storage = (t as tg_2).M1 as LocalEventStore
                val db = storage.openDatabase()
                db.beginTransaction()
                try {
                    // Both statements share one transaction, so the counters clear and the upload
                    // time changes together. The time is the store clock when this line runs,
                    // joined into the SQL text.
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + storage.clock.time())
                        .execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return null
            }
            else -> {
                // For other kinds, the target holder carries the store in payload. Each
                // EventContext from transact with SelectorFunction 19 is passed to extra's B with
                // 1 and false.
                val barrier = t as MultiHolder
                for (context in (barrier.payload as LocalEventStore).transact(SelectorFunction(19)) as Iterable<EventContext>) {
                    (barrier.extra as gl0).B(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Identified records show their id in hex, e.g. id 255 gives "record id = ff". Anything else,
     * including a null target, uses its string form, e.g. "record = null".
     */
    override fun get(): Any? {
        val record = this.target as DataRecord?
        return when (record) {
            is IdentifiedRecord -> DiagnosticMessage("record id = " + Integer.toHexString(record.recordId()))
            else -> DiagnosticMessage("record = $record")
        }
    }

    /**
     * The task argument is ignored. Kind 2 completes the intent, kind 3 sets a null result on the
     * queued intent's source, and others cancel the scheduled future with cancel(false), so a
     * running task is not interrupted.
     */
    override fun release(task: PendingTask?) {
        when (this.kind) {
            2 -> {
                IntentCompletion.complete(this.target as Intent?)
            }
            3 -> {
                val handle = this.target as QueuedIntent
                handle.completionSource.setResult(null)
            }
            else -> {
                (this.target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    /**
     * The target is returned whatever the source.
     */
    override fun unwrap(source: BackedQueue?): Any? {
        return this.target
    }

    /**
     * The target must be a mutable ArrayList; records build up in call order.
     */
    override fun addItem(record: IdentifiedRecord?) {
        (this.target as ArrayList<Any?>).add(record)
    }

    /**
     * The target is the topic name, and the action is built with "S". The serialized action joins
     * the store queue only if it is non-empty and free of the item separator, so no queued item
     * contains the separator. Then a TaskSource is filed under that serialized action and its task
     * is returned.
     */
    override fun registerTask(o: Any?): PendingTask {
        val str = this.target as String
        val subscriber = o as TopicSubscriber
        val action = TopicAction("S", str)
        val store = subscriber.store
        // The store's monitor is taken before the deque's, always in that order here.
        synchronized(store) {
            val queue = store.queue
            val serialized = action.serialized
            if (!TextUtils.isEmpty(serialized) && !serialized.contains(queue.itemSeparator as String)) {
                synchronized(queue.items as ArrayDeque<*>) {
                    // A successful add schedules a QueueSyncRunnable kind 0 on the sync executor.
                    if ((queue.items as ArrayDeque<Any?>).add(serialized)) {
                        (queue.syncExecutor as ScheduledThreadPoolExecutor).execute(QueueSyncRunnable(0, queue))
                    }
                }
            }
        }
        val taskSource = TaskSource()
        synchronized(subscriber.pendingTasks) {
            val serialized = action.serialized
            val deque: ArrayDeque<Any?>
            // Repeated registrations for the same topic share one deque, and their task sources
            // line up in arrival order.
            if (subscriber.pendingTasks.containsKey(serialized)) {
                deque = subscriber.pendingTasks.get(serialized) as ArrayDeque<Any?>
            } else {
                deque = ArrayDeque<Any?>()
                subscriber.pendingTasks.put(serialized, deque)
            }
            deque.add(taskSource)
        }
        val task = taskSource.task
        // A zero-delay sync is scheduled only when the store has a next action and no sync is
        // running. Either way the same task is returned.
        if (subscriber.store.nextAction() != null) {
            // syncing is read under the subscriber's monitor.
            val syncing = synchronized(subscriber) { subscriber.syncing }
            if (!syncing) {
                subscriber.scheduleSync(0L)
                return task
            }
        }
        return task
    }

    override fun attachListener(listener: StateListener?) {
        (this.target as ListenerAttacher).attachListener(listener)
    }

    /**
     * Each kind returns a label string. Kind 0 stores the completer in the listener, and kind 22
     * stores it as the registry's deinit completer under the registry lock.
     */
    override fun onComplete(completer: Completer?): Any? {
        when (this.kind) {
            0 -> {
                val rcl = target as RequestCompleteListener
                rcl.completer = completer
                return "RequestCompleteListener[$rcl]"
            }
            22 -> {
                val repo = target as CameraRegistry
                synchronized(repo.lock) { repo.deinitCompleter = completer }
                return "CameraRepository-deinit"
            }
            8 -> {
                // Shuts down the cameras and completes once the registry is released
                val cx = target as CameraRuntime
                // The coordinator shuts down before the registry is touched.
                cx.coordinator.shutdown()
                val cameraRepository = cx.registry
                val future: PendingFuture =
                    synchronized(cameraRepository.lock) {
                        // With no cameras, the existing deinit future is reused, or an already
                        // completed one if none exists, so shutdown finishes at once.
                        if (cameraRepository.cameras.isEmpty()) {
                            cameraRepository.deinitFuture ?: CompletedFuture.EMPTY
                        } else {
                            // The deinit future is created at most once, through a kind 22
                            // instance. Each camera moves to releasingCameras and gets an
                            // IndexedRunnable kind 18 on its release. Clearing the map means a
                            // later call takes the empty branch and returns the same future.
                            var out = cameraRepository.deinitFuture
                            if (out == null) {
                                out = FutureAdapters.create(LibraryCallbacks(22, cameraRepository))
                                cameraRepository.deinitFuture = out
                            }
                            cameraRepository.releasingCameras.addAll(cameraRepository.cameras.values)
                            for (camera in cameraRepository.cameras.values as Collection<CameraHandle>) {
                                camera.release().addListener(
                                    IndexedRunnable(cameraRepository, 18, camera),
                                    ExecutorProvider.defaultExecutor(),
                                )
                            }
                            cameraRepository.cameras.clear()
                            out
                        }
                    }
                // The completer is tied to the registry future through IndexedRunnable kind 4 on
                // the runtime's executor.
                future.addListener(
                    IndexedRunnable(cx, 4, completer),
                    cx.executor,
                )
                return "CameraX shutdownInternal"
            }
            else -> {
                // The Deferred's completion reaches the completer through CompletionRelay kind 12.
                val d = target as Deferred<*>
                d.invokeOnCompletion(CompletionRelay(completer, 12, d))
                return "Deferred.asListenableFuture"
            }
        }
    }

    /**
     * For any kind other than 28, the incoming item is appended to the queue held as the target.
     */
    override fun execute(o: Any?) {
        when (this.kind) {
            28 -> {
                val session = this.target as StreamSession
                val event = o as StreamEvent?
                val current = session.current.get() as StreamItem?
            }
            else -> {
                (this.target as Queue<StreamItem?>).add(o as StreamItem?)
            }
        }
    }
}
