/*
 * Adapts one object to many callback interfaces. Each method casts the two captured values to the
 * types it expects. apply, onImageAvailable, execute, create and attachCompleter switch on kind,
 * and the other methods ignore it. The work covers CameraX capture sessions, image readers,
 * renderer setup and surface requests, Firebase component creation under tracing, deleting and
 * loading transport events with their metadata, a fragment animator's cancel, and XML document
 * creation. The fields are set once in a constructor, and calling a method whose casts do not
 * match the captures throws ClassCastException.
 */
package app.broadcast

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Surface

import callbacks.ErrorCallback

import camera.CameraCore
import camera.ForwardingImageReader
import camera.InitTask
import camera.ProcessingSurface
import camera.RendererConfig
import camera.SurfaceRequestInfo
import camera.TransformationInfo
import camera.TransformationInfoListener

import cameraconfig.InitContext

import cancel.CancelListener

import capture.CaptureResultCallback
import capture.CaptureSession
import capture.SyncCaptureSession

import collections.IndexedMap

import com.google.android.gms.internal.ads.tg_2
import com.google.firebase.FirebaseCommonRegistrar

import completion.CompleterCallback

import components.ComponentFactory
import components.ComponentSpec

import container.ComponentContainer

import effects.EffectsProcessor

import eventstore.DatabaseFunction
import eventstore.EventDatabase
import eventstore.Metadata
import eventstore.PersistedEvent

import fragments.FragmentManagerCore
import fragments.FragmentOperation

import futures.Completer
import futures.Resolver

import futureutils.AsyncFunction
import futureutils.Futures
import futureutils.ImmediateFuture

import app.config.GlChecks
import app.config.InputFormat

import glinit.InitRendererTask

import imagereader.ImageReaderWrapper

import imaging.CameraControlHost
import imaging.ImageAvailableListener
import imaging.ImageReaderProxy
import imaging.ManagedSurface
import imaging.SurfaceClosedException

import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import lambdas.Block

import listenable.FutureResult

import markup.Document
import markup.DocumentKind
import markup.OptionsMap

import options.ParseOptions

import parsing.DocumentBuilder
import parsing.DocumentFactory
import parsing.ParseContext

import platform.UserAgentAttribute

import preview.PreviewController
import preview.TextureViewImplementation

import priority.Priority

import status.DropReason

import support.CameraExecutors
import support.CameraLog

import surfaceeffects.SurfaceProcessor

import sync.CriticalSection

import taskapi.CompletionListener
import taskapi.PendingTask
import taskapi.TaskContinuation

import transport.TransportContext

import unit.Empty

import versions.LibraryVersion

import work.CancelFlagRunnable
import work.DirectExecutor
import work.GuardedRunnable

/** Callback adapter holding two captured values; [kind] selects what each callback does with them. */
/**
 * Library code that R8 merged into DispatchAdapter: CameraX capture sessions, image readers,
 * effects processors and surface requests, Firebase component factories, the transport runtime's
 * event store, a fragment animator's cancel and an XML document factory. No job of the program uses
 * it; it stays out of the build. The kinds are the ones DispatchAdapter held.
 */
class LibraryCameraAdapters : CompletionListener, TaskContinuation, ComponentFactory, Resolver, ImageAvailableListener,
    CriticalSection, DatabaseFunction, DocumentFactory, TransformationInfoListener, CancelListener, AsyncFunction {
    /**
     * Picks the branch in apply, onImageAvailable, execute, create and attachCompleter; a value
     * that matches no listed branch takes that method's else branch.
     */
    @JvmField
    val kind: Int

    /**
     * first and second are untyped. What each holds depends on kind and on which method reads it.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Options for DocumentKind.DOCUMENT_TYPE are looked up in first, or in OptionsMap.DEFAULT when
     * first is null. A missing entry falls back to second and then to Document.DEFAULT_OPTIONS.
     * For example, with first null, no DEFAULT entry for that kind and second null,
     * Document.DEFAULT_OPTIONS is applied.
     */
    override fun createDocument(context: ParseContext): Document {
        var options = first as OptionsMap?
        val fallback = second as ParseOptions?
        val builder = context.newBuilder()
        if (options == null) {
            options = OptionsMap.DEFAULT
        } else {
            OptionsMap.DEFAULT
        }
        val documentKind = DocumentKind.DOCUMENT_TYPE
        var selected = options.optionsByKind[documentKind] as ParseOptions?
        if (selected == null) {
            selected = fallback ?: Document.DEFAULT_OPTIONS
        }
        // With reuseInput, the builder restarts at position 0 on a copy of its current source;
        // otherwise it is cleared before the options are applied.
        if (selected.reuseInput) {
            builder.reset(DocumentBuilder.copyOf(builder.source, false), 0)
        } else {
            builder.clear()
        }
        builder.applyOptions(selected, true)
        // The document is taken from the builder's target before release() is called on the
        // builder.
        val document = builder.target.finish() as Document
        builder.release()
        return document
    }

    override fun apply(input: Any?): FutureResult {
        when (kind) {
            // Kind 18 ignores its Void input. It marks the session ready and releases the
            // processing surface before returning the session's open future.
            18 -> {
                val session = first as CaptureSession
                val surface: ManagedSurface = second as ProcessingSurface
                input as Void?
                session.markReady()
                surface.release()
                return session.openFuture()
            }
            else -> {
                // Here input is the list of surfaces resolved for a session, in the same order as
                // the captured list. An empty list fails the future with IllegalArgumentException.
                // A null entry fails it with SurfaceClosedException for the captured surface at
                // the first null's index, so results [a, null, c] name the second captured
                // surface. Otherwise the list itself becomes the value.
                val syncSession = first as SyncCaptureSession
                val surfaces = second as ArrayList<*>
                val results = input as List<*>
                CameraLog.debug("SyncCaptureSessionBase", "[" + syncSession + "] getSurface done with results: " + results)
                val future: ImmediateFuture
                if (results.isEmpty()) {
                    val e = IllegalArgumentException("Unable to open capture session without surfaces")
                    future = ImmediateFuture(1, e)
                } else if (results.contains(null)) {
                    val closed = SurfaceClosedException("Surface closed", surfaces[results.indexOf(null)] as ManagedSurface)
                    future = ImmediateFuture(1, closed)
                } else {
                    future = Futures.immediateValue(results)
                }
                return future
            }
        }
    }

    /**
     * The reader argument is never used and may be null. The listener is always handed the
     * captured wrapping reader: ForwardingImageReader for kind 5 and ImageReaderWrapper for any
     * other kind.
     */
    override fun onImageAvailable(reader: ImageReaderProxy?) {
        when (kind) {
            5 -> {
                val forwarding = first as ForwardingImageReader
                val listener = second as ImageAvailableListener
                listener.onImageAvailable(forwarding)
                return
            }
            else -> {
                val wrapper = first as ImageReaderWrapper
                val listener = second as ImageAvailableListener
                listener.onImageAvailable(wrapper)
                return
            }
        }
    }

    /**
     * YUV input is chosen only when the request's source supports YUV output and the update has a
     * camera transform. The two GlChecks calls run before the renderer's format is read, and
     * reconfigure runs only when the format changes, so repeated updates with the same format
     * leave the renderer as it is.
     */
    override fun onTransformationInfoUpdate(info: TransformationInfo) {
        val processor = first as EffectsProcessor
        val request = second as SurfaceRequestInfo
        val format: InputFormat
        if (request.source.supportsYuvOutput() && info.hasCameraTransform) {
            format = InputFormat.YUV
        } else {
            format = InputFormat.DEFAULT
        }
        val renderer = processor.renderer
        GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
        GlChecks.checkThread(renderer.glThread as Thread)
        if ((renderer.inputFormat as InputFormat) != format) {
            renderer.inputFormat = format
            renderer.reconfigure(renderer.outputConfig)
        }
    }

    override fun execute(): Any? {
        when (kind) {
            // Kind 8 deletes the given ids from the events table with one compiled statement; with
            // no ids, no statement is compiled or run. Both branches return null.
            8 -> {
                val source = first as tg_2
                val ids = second as Iterable<*>
                val store = source.Y as EventDatabase
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(ids)
                    store.getDatabase().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                // Each map entry pairs a key with an Int count, recorded on M1's store as a Long
                // drop count under that key; an empty map records nothing.
                val source = first as tg_2
                for (entry in (second as HashMap<*, *>).entries) {
                    val healthStore = source.M1 as EventDatabase
                    val count = (entry.value as Int).toLong()
                    val key = entry.key as String
                    healthStore.recordDrop(count, DropReason.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    /**
     * The pending entry is removed while holding the registry's lock, and the task is returned
     * unchanged so the next continuation receives it.
     */
    override fun then(task: PendingTask?): Any? {
        val registry = first as TaskRegistry
        val key = second as String
        synchronized(registry) {
            (registry.pending as IndexedMap).remove(key)
            return task
        }
    }

    /**
     * The completed task is not inspected; completion only hands the captured intent to the
     * processor.
     */
    override fun onTaskComplete(task: PendingTask?) {
        (first as IntentProcessor).handleIntent(second as Intent)
    }

    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            // Kind 3 builds a LibraryVersion named first, with a value that depends on the
            // attribute type. Type 5 gives the target SDK, 6 the minimum SDK, and 7 the first
            // matching form factor, checked in the order tv, watch, auto, embedded. Any other type
            // gives the installer package passed through FirebaseCommonRegistrar.a. Missing
            // application info, no matching feature or no installer gives an empty string. A
            // device that reports both television and watch gives tv.
            3 -> {
                val name = first as String
                val attribute = second as UserAgentAttribute
                val context = container.get(Context::class.java) as Context
                val value: String
                when (attribute.attributeType) {
                    5 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) {
                            value = applicationInfo.targetSdkVersion.toString()
                        } else {
                            value = ""
                        }
                    }
                    6 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) {
                            value = applicationInfo.minSdkVersion.toString()
                        } else {
                            value = ""
                        }
                    }
                    7 -> {
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            value = "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded"
                        } else {
                            value = ""
                        }
                    }
                    else -> {
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName)
                        } else {
                            value = ""
                        }
                    }
                }
                return LibraryVersion(name, value)
            }
            else -> {
                // Other kinds call the spec's factory inside a trace section named by first. The
                // finally block ends the section even when create throws, so each begin has its
                // end.
                val sectionName = first as String
                val spec = second as ComponentSpec
                try {
                    Trace.beginSection(sectionName)
                    return spec.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * The animator is ended, and the verbose line is logged only when
     * FragmentManagerCore.isLoggingEnabled(2) returns true.
     */
    override fun onCancel() {
        val animator = first as Animator
        val operation = second as FragmentOperation
        animator.end()
        if (FragmentManagerCore.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.")
        }
    }

    /**
     * Each kind starts or registers work that settles the given completer later, then returns a
     * label string; kind 15 returns Empty.VALUE instead. Kind 4 gives InitTask the core, context,
     * executor and completer, and records the current elapsedRealtime as the start time.
     */
    override fun attachCompleter(completer: Completer): Any? {
        when (kind) {
            4 -> {
                val core = first as CameraCore
                val initContext = second as InitContext
                val executor = core.executor
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(InitTask(core, initContext, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            6 -> {
                // Kind 6 only stores the completer in the captured reference for later settling;
                // the label includes the request's hashCode.
                val request = first as SurfaceRequestInfo
                (second as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            13 -> {
                // Kinds 13 and 16 submit the same kind of InitRendererTask, with ErrorCallback(5),
                // to an EffectsProcessor and a SurfaceProcessor respectively.
                val processor = first as EffectsProcessor
                val config = second as RendererConfig
                val map = Collections.EMPTY_MAP
                processor.submit(InitRendererTask(processor, config, completer), ErrorCallback(5))
                return "Init GlRenderer"
            }
            15 -> {
                val executor = first as Executor
                val block = second as Block
                // One AtomicBoolean is handed to both the cancellation listener, registered on
                // DirectExecutor.INSTANCE, and the runnable sent to the captured executor.
                val cancelled = AtomicBoolean(false)
                completer.addCancellationListener(CancelFlagRunnable(cancelled, 1), DirectExecutor.INSTANCE)
                executor.execute(GuardedRunnable(cancelled, completer, block, 1))
                return Empty.VALUE
            }
            16 -> {
                val processor = first as SurfaceProcessor
                val config = second as RendererConfig
                val map = Collections.EMPTY_MAP
                processor.submit(InitRendererTask(processor, config, completer), ErrorCallback(5))
                return "Init GlRenderer"
            }
            20 -> {
                val host = first as CameraControlHost
                val callbacks = second as ArrayList<Any?>
                // The callback is added to the captured list before it is registered with the
                // host.
                val callback = CaptureResultCallback(completer, host)
                callbacks.add(callback)
                host.addCallback(CameraExecutors.direct(), callback)
                return "waitForCaptureResult"
            }
            else -> {
                // Any other kind hands the captured surface to the preview request, which settles
                // the completer through CompleterCallback(3, completer); the label names the
                // request and the surface.
                val implementation = first as TextureViewImplementation
                val surface = second as Surface
                CameraLog.debug("TextureViewImpl", "Surface set on Preview.")
                implementation.request.provideSurface(surface, CameraExecutors.direct(), CompleterCallback(3, completer))
                return "provideSurface[request=" + implementation.request + " surface=" + surface + "]"
            }
        }
    }

    /**
     * Sets kind 13 for an effects processor, and the constructor below sets kind 16 for a surface
     * processor; both keep the config as second.
     */
    constructor(processor: EffectsProcessor, config: RendererConfig) {
        this.kind = 13
        val map = Collections.EMPTY_MAP
        this.first = processor
        this.second = config
    }

    constructor(processor: SurfaceProcessor, config: RendererConfig) {
        this.kind = 16
        val map = Collections.EMPTY_MAP
        this.first = processor
        this.second = config
    }

    /**
     * Sets kind 20 and keeps only the host and the callback list; the controller argument is not
     * stored.
     */
    constructor(controller: PreviewController, host: CameraControlHost, callbacks: ArrayList<*>) {
        this.kind = 20
        this.first = host
        this.second = callbacks
    }

    /**
     * First loads up to loadBatchSize events for the given context. The batch is then topped up
     * from each other priority, in Priority.values() order, using the same backend name and
     * extras, and stops once no room remains. For example, a batch size of 100 with 70 events from
     * the first load leaves room for at most 30 from the next priority. Metadata for all loaded
     * ids is then read in one query and merged into the events.
     */
    override fun applyToDatabase(input: Any?): Any? {
        val store = first as EventDatabase
        val transportContext = second as TransportContext
        val database = input as SQLiteDatabase
        val config = store.config
        val events = store.loadEvents(database, transportContext, config.loadBatchSize)
        for (priority in Priority.values()) {
            if (priority != transportContext.priority) {
                val remaining = config.loadBatchSize - events.size
                if (remaining <= 0) {
                    break
                }
                val contextBuilder = TransportContext.builder()
                contextBuilder.setBackendName(transportContext.backendName)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                contextBuilder.priority = priority
                contextBuilder.extras = transportContext.extras
                events.addAll(store.loadEvents(database, contextBuilder.build(), remaining))
            }
        }
        val metadataByEvent = HashMap<Long, MutableSet<Metadata>>()
        val builder = StringBuilder("event_id IN (")
        // Commas go only between ids, so ids 4, 7 and 9 give event_id IN (4,7,9).
        for (i in 0 until events.size) {
            builder.append((events[i] as PersistedEvent).id)
            if (i < events.size - 1) {
                builder.append(',')
            }
        }
        val selection = builder.append(')')
        val cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), selection.toString(),
            null, null, null, null
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Rows are grouped into one set per event id, and the set is created the first
                // time that id appears.
                var set = metadataByEvent[eventId]
                if (set == null) {
                    set = HashSet()
                    metadataByEvent[eventId] = set
                }
                set.add(Metadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close()
        }
        // Events are replaced in place through the list iterator, so the list order is kept;
        // events with no metadata rows stay as loaded.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as PersistedEvent
            val eventId = event.id
            if (!metadataByEvent.containsKey(eventId)) {
                continue
            }
            // The event is rebuilt with its metadata added, then wrapped again with its original
            // id and transport context.
            val eventBuilder = event.event.toBuilder()
            for (metadata in metadataByEvent[eventId]!!) {
                eventBuilder.addMetadata(metadata.key, metadata.value)
            }
            val context = event.transportContext
            val rebuilt = eventBuilder.build()
            iterator.set(PersistedEvent(eventId, context, rebuilt))
        }
        return events
    }
}
