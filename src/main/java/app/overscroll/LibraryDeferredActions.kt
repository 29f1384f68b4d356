/*
 * Runs one deferred action chosen by switchId on payload, which each branch casts to the type it
 * needs. A payload of the wrong type fails with ClassCastException. invoke is the only entry point
 * and keeps no state of its own: each branch changes the object it receives, builds and returns a
 * new value, or returns Unit. Ids 2, 5, 8, 11 to 14, 16, 17, 19, 21, every id from 25 up and
 * negative ids have no branch. They fall to the last one, which only casts payload to Bounds and
 * returns it.
 */
package app.overscroll

import androidx.work.impl.WorkDatabase
import com.google.android.gms.internal.measurement.i4_2
import io.ktor.utils.io.ByteReadChannel
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import http2.ErrorCode
import http2.Http2Connection
import app.body.ContentBody
import app.bridge2.FrameAwaiter
import app.bridge2.RecomposerState
import app.channel.InputStreamChannel
import app.content.ContentSource
import app.dispatch.IoContext
import app.layer.LayerTarget
import app.math.Interpolation
import app.navigation.UriPatternHolder
import app.net.HeaderParser
import app.node.ActionRegistry
import app.payment.ui.PromptResult
import app.payment.ui.ScopedKey
import app.prefs.SessionPreferences
import app.scroll.ScrollValue
import app.session.SessionInfo
import app.sheet.FractionProvider
import app.sheet.RangeConstants
import app.size.Bounds
import app.socket.FrameReader
import app.socket.SocketSession
import app.stream.StreamInput
import app.unit.UnitValue
import app.values.ValueSource
import app.values.Values
import app.work.GraphScheduler
import app.work.TaskGraph
import app.workutil.GraphStore
import app.workutil.GraphTags
import p2.k

/**
 * Library code (Compose overscroll and frame clock, navigation deep links, OkHttp and HTTP/2,
 * Ktor content, WorkManager enqueueing, snackbar results, encrypted session preferences) that R8
 * merged into ActionDispatcher: the lazy initializers and small callbacks of those libraries. No
 * job of the program builds these ids; the class stays out of the build. The branches are the
 * ones ActionDispatcher held under the same ids.
 */
class LibraryDeferredActions(val switchId: Int, val payload: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (switchId) {
        0 -> {
            val state = payload as ActionContext
            // Stores the current OverscrollLocals value as remoteState, then derives localState
            // from its four states. A null lookup leaves localState null too, so the two fields
            // stay consistent.
            val online = ActionRegistry.resolve(state, OverscrollLocals.current) as OnlineDebitNoteContinuation?
            state.remoteState = online
            state.localState = online?.let {
                LibraryOverscrollController(it.remoteState, it.validationState, it.flingState, it.activityState)
            }
            Unit
        }

        1 -> UriPatternHolder(payload as String, null, null)

        3 -> {
            val c = payload as Http2Connection
            try {
                // An IOException here closes the whole connection with PROTOCOL_ERROR for both
                // codes and passes the exception along. Other exceptions propagate to the caller.
                c.Z1.k(2, 0, false)
            } catch (e: IOException) {
                val code = ErrorCode.PROTOCOL_ERROR
                c.close(code, code, e)
            }
            Unit
        }

        4 -> {
            val sessCtx = (payload as i4_2).X as SessionInfo
            // Opens session_prefs with the context and master key of the SessionInfo held in the
            // payload's X field, and returns the opened preferences.
            SessionPreferences.open(sessCtx.context, "session_prefs", sessCtx.keys.masterKey)
        }

        6 -> Values.unwrap((payload as ValueSource).current()) as ScrollValue

        7 -> {
            ActionRegistry.dispatch(payload as LayerTarget)
            Unit
        }

        9 -> {
            val fn = payload as FractionProvider
            val value = Interpolation.lerp(RangeConstants.start, RangeConstants.end, fn.invoke())
            UnitValue(value)
        }

        10 -> {
            val wrapper = payload as ScopedKey
            val cont = wrapper.dispatcher
            // Resuming only while the continuation is active keeps an already resumed or cancelled
            // prompt from being resumed again. The branch returns true in every case.
            if (cont.isActive) {
                cont.resume(PromptResult.Dismissed)
            }
            true
        }

        15 -> {
            val awaiter = payload as FrameAwaiter
            val cont: CancellableContinuation<Unit>?
            synchronized(awaiter.lock) {
                cont = awaiter.pendingContinuation()
                val s = awaiter.state.value as RecomposerState
                if (s.compareTo(RecomposerState.ShuttingDown) <= 0) {
                    throw CancellationException(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        awaiter.closeCause,
                    )
                }
            }
            cont?.resume(Unit)
            Unit
        }

        18 -> {
            val ref = (payload as ContentBody) as ContentSource
            // Kind 0 means the source already is a ByteReadChannel and is returned unchanged. Any
            // other kind treats it as an InputStream and wraps it in a channel on IoContext.
            when (ref.kind) {
                0 -> ref.source as ByteReadChannel
                else -> {
                    val stream = ref.source as InputStream
                    InputStreamChannel(StreamInput(stream), IoContext)
                }
            }
        }

        20 -> {
            val g = payload as TaskGraph
            val tag = GraphTags.TAG
            val wm = g.manager
            val b = HashSet<String>()
            b.addAll(g.ids)
            val queue = TaskGraph.prerequisitesOf(g)
            val it = b.iterator()
            // The loop searches the graph's ids for one that is also among its prerequisites. If
            // it finds one, it breaks with cycle still true and throws. For example, ids {a, b}
            // with prerequisites {b} count as a cycle. If no id matches, cycle becomes false.
            var cycle = true
            while (true) {
                if (!it.hasNext()) {
                    b.removeAll(g.ids)
                    cycle = false
                    break
                }
                val next = it.next()
                if (next in queue) {
                    break
                }
            }
            if (cycle) throw IllegalStateException("WorkContinuation has cycles ($g)")
            val workDatabase: WorkDatabase = wm.database
            val newEnqueued: Boolean
            val schedulerExecutor = wm.configuration
            // Preparing and persisting share one transaction. setTransactionSuccessful is reached
            // only if both succeed; otherwise endTransaction rolls back. Scheduling happens only
            // after the commit, and only when persist reports newly enqueued work.
            workDatabase.beginTransaction()
            try {
                GraphStore.prepare(workDatabase, schedulerExecutor, g)
                newEnqueued = GraphTags.persist(g)
                workDatabase.setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            if (newEnqueued) {
                GraphScheduler.schedule(schedulerExecutor, wm.database, wm.schedulers)
            }
            Unit
        }

        22 -> {
            // Reader close failures are suppressed by closeQuietly, so this branch always returns
            // Unit.
            HeaderParser.closeQuietly(payload as FrameReader)
            Unit
        }

        23 -> {
            // The ObjectRef's element must be a Closeable at call time; a null element fails the
            // cast.
            HeaderParser.closeQuietly((payload as Ref.ObjectRef<*>).element as Closeable)
            Unit
        }

        24 -> {
            val engine = (payload as SocketSession).call
            // The !! throws NullPointerException when the session has no call yet, so cancel is
            // never reached in that case.
            engine!!.cancel()
            Unit
        }

        else -> payload as Bounds
    }
}
