/*
 * A zero-argument action that invoke dispatches on kind, casting receiver and argument to what
 * that kind needs. The result is Unit for side-effect kinds, or a value such as trace frames, a
 * path string, a packed size or point, a descriptor or a name map. The secondary constructors fix
 * kinds 20, 14 and 18 and keep only the arguments those branches read. Kind 26 queues a new
 * instance of kind 27 on the connection's writer task, sharing one Ref that holds the merged
 * settings. Unknown kinds throw IllegalArgumentException.
 */
package app.dispatch

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import androidx.lifecycle.r_2
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase
import cancellation.IdCancellation
import cancellation.NameCancellation
import descriptors.DescriptorKinds
import descriptors.TypeDescriptor
import errors.SchemaException
import fragments.Logging
import geometry.ScaleScope
import helpers.SizePacking
import http2.ErrorCode
import http2.Settings
import http2.Socket
import http2.Streamwise
import intents.Cursor
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import json.AlternativeNames
import json.JsonSettings
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.BackStackEntry
import navigation.NavState
import nodes.BinaryNode
import nodes.ModifierNode
import platform.RuntimePlatform
import points.PointValue
import readers.ReaderTask
import runtime.GroupLayout
import runtime.MutableValue
import runtime.ValueHolder
import scopes.NodeLocals
import scopes.Square
import screens.ScreenFragment
import selection.TextSelectionManager
import serialization.ElementDescriptor
import serialization.EnumDescriptorBuilder
import serialization.ScheduleSlot
import tasks.Tasks
import textfield.HandleKind
import tracing.TraceFrames
import transactions.TransactionTask
import ui.Extent
import ui.LocalKeys
import units.PackedSize
import units.PixelSize
import work.WorkController
import work.WorkScheduling

/**
 * Library code that R8 merged into TaskDispatcher: Compose composition tracing (0), WorkManager
 * cancellation (1, 2), a URL path (3), Compose sizes, text toolbar, text selection and node locals
 * (6, 8, 19, 23, 24), kotlinx serialization descriptors and names (13, 16), the navigation back
 * stack and fragment navigator (14, 20), an undispatched launch (18) and the OkHttp HTTP/2
 * connection's listener and settings (25, 26, 27). No job of the program builds these kinds; it
 * stays out of the build.
 */
class LibraryTaskActions(
    @JvmField val receiver: Any,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : () -> Any? {

    /**
     * Only the nav state and the fragment are kept; the entry and navigator are dropped, so kind
     * 20 completes every pending transition in the state, not only this entry's.
     */
    constructor(entry: BackStackEntry, state: NavState, navigator: Logging, fragment: ScreenFragment) :
        this(state, 20, fragment)

    /**
     * The flag is not stored; kind 14 always truncates the back stack at the entry.
     */
    constructor(state: NavState, entry: BackStackEntry, flag: Boolean) : this(state, 14, entry)

    constructor(scope: CoroutineScope, action: suspend () -> Unit) : this(scope, 18, action)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Returns an empty list when the composer is not tracing or the target is found nowhere in
        // the slot table. Otherwise it returns the frames of the first matching group, followed by
        // the composer's parent frames.
        0 -> {
            val trace = receiver as CompositionTrace
            val target = argument
            val composer = trace.composer
            val table = composer.slotTable
            var frames: List<Any?> = emptyList()
            if (composer.isTracing) {
                var location: GroupLocation? = null
                // The search reader is closed in finally, so a throwing lookup still releases the
                // slot table. A fresh reader is opened for collecting frames.
                val reader = table.openReader()
                try {
                    // find the first group whose node or one of whose slots holds the target
                    var group = 0
                    search@ while (group < table.groupsSize) {
                        if (reader.hasNode(group)) {
                            val node = reader.node(group)
                            // Matching is by identity, either directly or through a ValueHolder's
                            // value, so an equal but distinct object is not a match. A node match
                            // records no slot, which tells TraceFrames the group itself matched.
                            if (node === target || (node as? ValueHolder)?.value === target) {
                                location = GroupLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val dataStart = GroupLayout.dataAnchor(groups, group)
                        val nextGroup = group + 1
                        // Each group takes five ints in groups, and index 4 of the next group's
                        // record marks where its data starts. For example, if group 3's data
                        // starts at 10 and groups[24] is 14, group 3 has 4 slots. The last group
                        // runs to slotsSize instead.
                        val slotCount =
                            (if (nextGroup < reader.groupsSize) groups[nextGroup * 5 + 4] else reader.slotsSize) -
                                dataStart
                        for (slot in 0 until slotCount) {
                            val value = reader.slot(group, slot)
                            if (value === target || (value as? ValueHolder)?.value === target) {
                                location = GroupLocation(group, slot)
                                break@search
                            }
                        }
                        group = nextGroup
                    }
                } finally {
                    reader.close()
                }
                if (location != null) {
                    val group = location.group
                    val slot = location.slot
                    if (composer.isTracing) {
                        val frameReader = table.openReader()
                        try {
                            frames = TraceFrames.collect(frameReader, group, slot)
                        } finally {
                            frameReader.close()
                        }
                    }
                    frames = frames + composer.parentFrames()
                }
            }
            frames
        }
        // The cancellation by name runs inside a database transaction, and the schedulers are only
        // run after it has been queued.
        1 -> {
            val workManager = receiver as WorkController
            val name = argument as String
            val database: WorkDatabase = workManager.workDatabase
            val cancellation = NameCancellation(database, name, workManager, 1)
            database.o(TransactionTask(2, cancellation))
            WorkScheduling.schedule(workManager.configuration, database, workManager.schedulers)
            Unit
        }
        // This is the same flow as kind 1, but it cancels by the work's UUID.
        2 -> {
            val workManager = receiver as WorkController
            val id = argument as UUID
            val database: WorkDatabase = workManager.workDatabase
            val cancellation = IdCancellation(workManager, 0, id)
            database.o(TransactionTask(2, cancellation))
            WorkScheduling.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
            Unit
        }
        3 -> {
            val segments = receiver as ArrayList<*>
            val decoration = argument as WebAddress
            val url = decoration.url
            var pathWithoutAuthority = ""
            if (segments.isNotEmpty()) {
                val encoded = url.indexOf('/', decoration.scheme.value.length + 3)
                if (encoded != -1) {
                    val end = url.indexOfAny(charArrayOf('?', '#'), encoded, ignoreCase = false)
                    pathWithoutAuthority =
                        if (end == -1) url.substring(encoded) else url.substring(encoded, end)
                }
            }
            pathWithoutAuthority
        }
        // The extent is read by calling the argument at invoke time, so each call sees its current
        // value.
        6 -> {
            val scope = receiver as ScaleScope
            val extent = (argument as () -> Extent)()
            PackedSize(SizePacking.pack(scope.toSize(extent)))
        }
        8 -> {
            val context = receiver as Context
            val classification = argument as TextClassification
            val text = classification.text
            // The request code is the text's hash code, or 0 when the text is null, so different
            // texts get distinct pending intents.
            val updatedIntent = PendingIntent.getActivity(
                context,
                text?.hashCode() ?: 0,
                classification.intent,
                0x0C000000,
            )
            // From API level 34 the send goes through Cursor.send; below that the pending intent
            // is sent directly.
            if (Build.VERSION.SDK_INT >= 34) Cursor.send(updatedIntent) else updatedIntent.send()
            Unit
        }
        // Builds an enum descriptor with one element per value in the receiver's order, named by
        // each value's name, passing false for every element.
        13 -> {
            val fragment = receiver as ScheduleSlot
            val name = argument as String
            val values = fragment.values
            val builder: ElementDescriptor = EnumDescriptorBuilder(name, values.size)
            for (value in values) {
                builder.addElement(value.name, false)
            }
            builder
        }
        // Under the state lock, the back stack is replaced by the entries before the first one
        // equal to the argument, and that entry is dropped too. For example, [A, B, C] with B
        // becomes [A]. If the entry is absent, all entries are kept in a new list.
        14 -> {
            val state = receiver as NavState
            val entry = argument as BackStackEntry
            synchronized(state.lock) {
                val backStack = state.backStack
                // keep the entries that come before the given one
                val kept = ArrayList<BackStackEntry>()
                for (item in backStack.value) {
                    if (item == entry) break
                    kept.add(item)
                }
                backStack.value = kept
            }
            Unit
        }
        // Builds a map from each alternative name to its element index after NamingChecks.verify
        // has run. Elements without AlternativeNames are skipped. A name that repeats, within or
        // across elements, throws SchemaException naming both elements. For example, "b" on
        // element 0 and again on element 2 fails at element 2.
        16 -> {
            val fragment = receiver as TypeDescriptor
            val name = argument as JsonSettings

            val map: MutableMap<String, Int> = LinkedHashMap()

            NamingChecks.verify(fragment, name)

            val count = fragment.elementCount()
            for (i in 0 until count) {
                val elementNames = fragment.elementAnnotations(i)
                    .filterIsInstance<AlternativeNames>()
                    .firstOrNull()
                    ?.names
                    ?: continue
                for (suggestedName in elementNames) {
                    val what = if (fragment.kind() == DescriptorKinds.ENUM) "enum value" else "property"
                    if (map.containsKey(suggestedName)) {
                        throw SchemaException(
                            "The suggested name '$suggestedName' for $what " +
                                "${fragment.elementName(i)} is already one of the names for $what " +
                                "${fragment.elementName(map.getValue(suggestedName))} in $fragment"
                        )
                    }
                    map[suggestedName] = i
                }
            }

            // When no element had alternative names, the shared empty map is returned instead of
            // the LinkedHashMap.
            if (map.isEmpty()) emptyMap<String, Int>() else map
        }
        18 -> {
            val fragment2 = receiver as CoroutineScope
            val name = argument as suspend () -> Unit
            // With UNDISPATCHED the block starts running on the calling thread before launch
            // returns, up to its first suspension. The Job is not returned.
            fragment2.launch(start = CoroutineStart.UNDISPATCHED) {
                name()
            }
            Unit
        }
        // Finds where the magnifier should center while a handle is dragged, returning the
        // no-position value when the drag position, text, handle, layout or state is missing.
        19 -> {
            val manager = receiver as TextSelectionManager
            val magnifierSize = ((argument as MutableValue<*>).value as PixelSize).packed
            val packed = run {
                // 9205357640488583168L packs two NaN coordinates, i.e. no position
                val dragPosition = manager.dragPosition() ?: return@run 9205357640488583168L
                val visibleText = manager.visibleText()
                if (visibleText == null || visibleText.text.length == 0) return@run 9205357640488583168L
                val selectionEdge = when (manager.draggingHandle.value as HandleKind?) {
                    null -> return@run 9205357640488583168L
                    // A cursor or start handle follows the selection start in the high 32 bits;
                    // the end handle follows the end in the low 32 bits.
                    HandleKind.CURSOR, HandleKind.SELECTION_START -> manager.textValue().selection shr 32
                    HandleKind.SELECTION_END -> manager.textValue().selection and 0xffffffffL
                }
                val offset = selectionEdge.toInt()
                val layout = manager.state?.layout() ?: return@run 9205357640488583168L
                val currentState = manager.state ?: return@run 9205357640488583168L
                val text = currentState.delegate.text ?: return@run 9205357640488583168L
                // The offset is mapped into transformed text and clamped to its length, so
                // lineForOffset never sees an offset past the end.
                val transformedOffset =
                    manager.offsetMapping.originalToTransformed(offset).coerceIn(0, text.text.length)
                val x = Float.fromBits((layout.toLocal(dragPosition.packed) shr 32).toInt())
                val result = layout.result
                val paragraphs = result.paragraphs
                val line = paragraphs.lineForOffset(transformedOffset)
                val left = result.lineLeft(line)
                val right = result.lineRight(line)
                val clampedX = x.coerceIn(min(left, right), max(left, right))
                // The magnifier hides once the drag goes more than half its width beyond the
                // line's ends, using integer division. With left 10, right 110 and width 40: x 130
                // clamps to 110, and 20 is not over 20, so it shows. At x 140 the gap is 30 and it
                // hides. A zero width never hides it.
                if (magnifierSize != 0L && abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2) {
                    return@run 9205357640488583168L
                }
                val top = paragraphs.lineTop(line)
                // y is the vertical middle of the line. Both coordinates are packed as raw float
                // bits, x high and y low.
                val y = (paragraphs.lineBottom(line) - top) / 2 + top
                (clampedX.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            }
            PointValue(packed)
        }
        20 -> {
            val fragment = receiver as NavState
            val fragmentHolder = argument as ScreenFragment

            val transitions = fragment.transitions.source.value

            // Every transition in the source is completed; the verbose log is written only when
            // Logging.enabled() is true.
            for (key in transitions) {
                if (Logging.enabled()) {
                    Log.v(
                        "FragmentNavigator",
                        "Marking transition complete for entry $key due to fragment " +
                            "$fragmentHolder viewmodel being cleared",
                    )
                }
                fragment.complete(key)
            }
            Unit
        }
        23 -> {
            val fragment = receiver as BinaryNode
            val constraints = argument as Square

            // The node's current value is recomputed from its policy, using the content size, the
            // layout direction and the constraints themselves.
            fragment.current = fragment.policy.block(constraints.content.size(), constraints.layoutDirection, constraints)
            Unit
        }
        24 -> {
            (receiver as Ref.ObjectRef<Any?>).element =
                NodeLocals.currentValueOf(argument as ModifierNode, LocalKeys.primary)
            Unit
        }
        25 -> {
            val connection = receiver as Socket
            val value = argument as Streamwise
            // A listener IOException is logged at level 4 and the stream is closed with
            // PROTOCOL_ERROR. A failure while closing is ignored, so nothing escapes to the task
            // runner.
            try {
                connection.listener.threads(value)
            } catch (e: IOException) {
                RuntimePlatform.current.log(4, "Http2Connection.Listener failure for ${connection.name}", e)
                try {
                    value.close(ErrorCode.PROTOCOL_ERROR, e)
                } catch (ignored: IOException) {
                }
            }
            Unit
        }
        26 -> {
            val reader = receiver as ReaderTask
            val settings = argument as Settings

            val merged = Ref.ObjectRef<Settings>()
            val connection = reader.connection as Socket
            var delta = 0L
            var streamsToAdjust: Array<Streamwise>? = null
            // Locks are taken writer first, then connection. The peer settings swap and the queued
            // kind 27 callback happen under both. The write to the peer happens under the writer
            // lock alone.
            synchronized(connection.writer) {
                synchronized(connection) {
                    val oldSettings = connection.peerSettings
                    val newSettings = Settings()
                    newSettings.merge(oldSettings)
                    // The incoming settings are merged after the old ones, so values the peer sent
                    // override the old ones and values it left out are kept.
                    newSettings.merge(settings)
                    merged.element = newSettings
                    delta = newSettings.amplitude().toLong() - oldSettings.amplitude()
                    // Streams are snapshotted only when the amplitude changed and streams exist.
                    // For example, an old value of 65535 and a new one of 131071 give a delta of
                    // 65536.
                    if (delta != 0L && !connection.streams.isEmpty()) {
                        streamsToAdjust = connection.streams.values.toTypedArray()
                    }
                    connection.peerSettings = merged.element
                    Tasks.execute(
                        connection.writerTask,
                        connection.name + " onSettings",
                        0L,
                        LibraryTaskActions(connection, 27, merged),
                    )
                }
                try {
                    connection.writer.get(merged.element)
                } catch (e: IOException) {
                    // A failed write fails the whole connection with PROTOCOL_ERROR for both
                    // codes.
                    connection.fail(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
                }
            }
            val streams = streamsToAdjust
            if (streams != null) {
                // Outside the connection locks, each snapshotted stream's writeBytesTotal is
                // shifted by the delta. Waiters are woken only when it grows, and the monitor is
                // held because notifyAll requires it.
                for (stream in streams) {
                    synchronized(stream) {
                        stream.writeBytesTotal += delta
                        if (delta > 0L) (stream as Object).notifyAll()
                    }
                }
            }
            Unit
        }
        27 -> {
            val connection = receiver as Socket
            val ref = argument as Ref.ObjectRef<Settings>

            // Runs on the writer task after kind 26 has queued it, reading the merged settings
            // from the shared Ref when it executes.
            connection.listener.onSettings(connection, ref.element)
            Unit
        }
        else -> throw IllegalArgumentException("LibraryTaskActions kind $kind")
    }
}
