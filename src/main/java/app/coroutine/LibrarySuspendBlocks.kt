package app.coroutine

import app.callbacks.CallbackCollector
import app.callbacks.FrameAction
import app.channels.SourceReader
import app.clients.ClientPool
import app.connections.ClientEntry
import app.indication.IndicationNode
import app.interaction.ActionNode
import app.interaction.FrameNode
import app.interaction.InteractionCollector
import app.interaction.InteractionNode
import app.interaction.LongPressNode
import app.interaction.UpdateTarget
import app.lambdas.ValueReader
import app.lazygrid.GridState
import app.lazylist.ListState
import app.nodes.NodeLocals
import app.platform.PlatformLocals
import app.platform.ViewSettings
import app.runtime.FrameCallback
import app.runtime.RuntimeSupport
import app.storage.StorageAccess
import app.support.BufferSizes
import app.support.NodeActions
import app.transforms.LatestTransform
import app.watch.SnapshotWatcher
import app.watch.WatcherCollector
import java.io.EOFException
import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.job

/**
 * Library suspend blocks that R8 had merged into SuspendLambdaTask (Compose foundation press,
 * hover and indication nodes, a frame-synced node update, lazy list and grid scrolling, Coil's
 * image request watch, a storage read, and the Ktor/OkHttp client's channel and pool blocks),
 * moved out whole under their kinds there. Only Coil's AsyncImagePainter, library code out of the
 * build itself, builds one of them (kind 3); this class stays out of the build, and
 * SuspendLambdaTask throws IllegalArgumentException for these kinds.
 */
class LibrarySuspendBlocks(private val kind: Int, private val label: Int, private val capture: Any?) {
	suspend fun execute(receiver: Any?): Any? {
		val a1: Any? = kotlin.Unit
		when (kind) {
			3 -> {
				val m = capture as SnapshotWatcher
				val source = RuntimeSupport.toFlow(ValueReader(14, m))
				val transform = TransformLambda(m, null, 9)
				qo.o0_2.n(source, LatestTransform(transform, null)).collect(WatcherCollector(m))
				return a1
			}
			6 -> {
				val y = capture as LongPressNode
				// The delay matches the platform press timeout. If the coroutine is cancelled
				// during the delay, onLongClick never runs.
				val timeout = (NodeLocals.readLocal(y, PlatformLocals.viewSettings) as ViewSettings).pressTimeoutMillis
				delay(timeout)
				y.onLongClick?.invoke()
				return a1
			}
			7 -> {
				val firstRef = kotlin.jvm.internal.Ref.IntRef()
				val secondRef = kotlin.jvm.internal.Ref.IntRef()
				val thirdRef = kotlin.jvm.internal.Ref.IntRef()
				val node = capture as InteractionNode
				node.interactionSource.interactions.collect(InteractionCollector(firstRef, secondRef, thirdRef, node, 0))
				return a1
			}
			8 -> {
				NodeActions.perform(capture as ActionNode, null)
				return a1
			}
			9 -> {
				val node = capture as FrameNode
				// This waits for the first signal before looping. After that, the loop never exits
				// normally and ends only when receive or the frame wait throws, for example on
				// cancellation.
				node.signals?.receive()
				// Apply the pending update once per frame after each signal
				while (true) {
					if (node.pendingUpdate != null) {
						RuntimeSupport.frameClock(coroutineContext).awaitFrame(FrameCallback(0, FrameAction(12)))
						// pendingUpdate is read again after the frame because it may have been
						// cleared while waiting. A null value skips the update.
						val pending = node.pendingUpdate
						if (pending != null) {
							(pending as UpdateTarget).update()
						}
					}
					node.signals?.receive()
				}
			}
			14 -> {
				val ref = kotlin.jvm.internal.Ref.IntRef()
				val node = capture as IndicationNode
				node.interactionSource.interactions.collect(CallbackCollector(ref, 4, node))
				return a1
			}
			15 -> {
				return (capture as StorageAccess).reader.load()
			}
			19 -> {
				val pool = capture as ClientPool
				val clients = pool.clients
				try {
					// join returns once the pool's job completes. The finally block clears every
					// client and shuts down its executor even if this coroutine is cancelled while
					// waiting.
					pool.context.job.join()
				} finally {
					for (entry in clients.entries) {
						val value = entry.value as ClientEntry
						value.pool.clear()
						(value.requests.executor as ThreadPoolExecutor).shutdown()
					}
				}
				return a1
			}
			20 -> {
				return (capture as io.ktor.utils.io.t_2).e(1)
			}
			21 -> {
				val reader = capture as SourceReader
				val source = reader.source
				val buffer = reader.buffer
				// Read until the buffer holds label bytes or the source is exhausted
				var read = 0L
				while (BufferSizes.sizeOf(buffer) < label && read >= 0L) {
					read = -1L
					try {
						read = source.readInto(buffer, Long.MAX_VALUE)
					} catch (e: EOFException) {
					}
				}
				if (read == -1L) {
					source.close()
					reader.channel.signalEnd()
					reader.closed = io.ktor.utils.io.i0_2(null)
				}
				return a1
			}
			23 -> {
				val state = capture as ListState
				val position = state.position
				// Prefetch is dropped only when the target differs from the current position.
				// Already sitting at index label with offset 0 keeps the prefetch.
				if (position.index.current() != label || position.offset.current() != 0) {
					val prefetch = state.prefetch
					prefetch.d()
					prefetch.b = null
				}
				position.request(label, 0)
				position.lastKey = null
				state.remeasurer?.requestRemeasure()
				return a1
			}
			25 -> {
				val state = capture as GridState
				val position = state.position
				// Prefetch is dropped only when the target differs from the current position.
				// Already sitting at index label with offset 0 keeps the prefetch.
				if (position.index.current() != label || position.offset.current() != 0) {
					val prefetch = state.prefetch
					prefetch.d()
					prefetch.b = null
				}
				position.request(label, 0)
				position.lastKey = null
				state.remeasurer?.requestRemeasure()
				return a1
			}
			else -> throw IllegalArgumentException("kind $kind is in SuspendLambdaTask")
		}
		return a1
	}
}
