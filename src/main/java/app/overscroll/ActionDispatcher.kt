package app.overscroll

import android.content.Context

import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase

import com.google.android.gms.internal.measurement.i4_2

import io.ktor.utils.io.ByteReadChannel

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import http2.ErrorCode
import http2.Http2Connection

import app.body.ContentBody
import app.bridge2.FrameAwaiter
import app.bridge2.RecomposerState
import app.channel.InputStreamChannel
import app.update.DirectUpdateCheckUseCase
import app.content.ContentSource
import app.dispatch.IoContext
import app.layer.LayerTarget
import app.onboarding.ManualConfigCoroutine
import app.onboarding.ManualConfigViewModel
import app.math.Interpolation
import app.navigation.UriPatternHolder
import app.net.HeaderParser
import app.node.ActionRegistry
import app.orders.store.ProfileRemoteSource
import app.payment.ui.PromptResult
import app.payment.ui.ScopedKey
import app.pos.ui.PosViewModel
import app.prefs.SessionPreferences
import app.bridge3.DeviceSession
import app.printing.PrintContext
import purchase.MultiTaskCoroutine
import purchase.PurchaseReceiptLoader
import purchase.PurchaseReceiptViewModel
import app.receipt.ui2.ReceiptError
import app.receipt.ui2.ReceiptViewModel
import app.scroll.ScrollValue
import app.session.SessionInfo
import app.sheet.FractionProvider
import app.sheet.RangeConstants
import app.size.Bounds
import app.socket.FrameReader
import app.socket.SocketSession
import app.stream.StreamInput
import app.unit.UnitValue
import app.util.ComponentLookup
import app.util.goBack
import app.values.ValueSource
import app.values.Values
import app.work.GraphScheduler
import app.work.TaskGraph
import app.workutil.GraphStore
import app.workutil.GraphTags

import net.lorsavia.zw.wiiva.data.local.HsCodeDatabase_Impl
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventDatabase_Impl
import net.lorsavia.zw.wiiva.ui.cashier.manage.CashierFormFragment
import net.lorsavia.zw.wiiva.ui.cashier.manage.ManageCashiersFragment
import net.lorsavia.zw.wiiva.ui.orders.OrdersListFragment
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment
import net.lorsavia.zw.wiiva.ui.pos.settings.PaymentMethodSettingsFragment
import net.lorsavia.zw.wiiva.ui.purchase.ManualPurchaseInputFragment
import net.lorsavia.zw.wiiva.ui.receipt.detail.DebitItemsFragment
import p2.k

// Runs one of several small actions on [payload], chosen by [switchId].
class ActionDispatcher(val switchId: Int, val payload: Any?) : Function0<Any?> {
    /**
     * Each branch casts payload to the type its switchId expects, so a mismatched payload fails
     * with ClassCastException.
     */
    override fun invoke(): Any? = when (switchId) {
        0 -> {
            // When the registry resolves nothing, both remoteState and localState end up null.
            val state = payload as ActionContext
            val online = ActionRegistry.resolve(state, OverscrollLocals.current) as OnlineDebitNoteContinuation?
            state.remoteState = online
            state.localState = online?.let {
                OverscrollController(it.remoteState, it.validationState, it.flingState, it.activityState)
            }
            Unit
        }

        1 -> UriPatternHolder(payload as String, null, null)

        // Mode 0 is Context.MODE_PRIVATE.
        2 -> ((payload as DirectUpdateCheckUseCase).primary as Context).getSharedPreferences("update_check_prefs", 0)

        3 -> {
            val c = payload as Http2Connection
            try {
                // Any IOException here closes the whole connection, passing PROTOCOL_ERROR as both
                // error codes.
                c.Z1.k(2, 0, false)
            } catch (e: IOException) {
                val code = ErrorCode.PROTOCOL_ERROR
                c.close(code, code, e)
            }
            Unit
        }

        4 -> {
            val sessCtx = (payload as i4_2).X as SessionInfo
            SessionPreferences.open(sessCtx.context, "session_prefs", sessCtx.keys.masterKey)
        }

        5 -> {
            val vm = payload as ManualConfigViewModel
            // Set before launching, so the saving flag is already true when the coroutine starts.
            vm.saving.value = true
            vm.viewModelScope.launch(block = ManualConfigCoroutine(vm, null, 1))
            Unit
        }

        6 -> Values.unwrap((payload as ValueSource).current()) as ScrollValue

        7 -> {
            ActionRegistry.dispatch(payload as LayerTarget)
            Unit
        }

        8 -> {
            ComponentLookup.find(payload as OrdersListFragment).goBack()
            Unit
        }

        9 -> {
            val fn = payload as FractionProvider
            // Interpolates by the provider's fraction, e.g. start 0, end 10, fraction 0.25 gives
            // 2.5.
            val value = Interpolation.lerp(RangeConstants.start, RangeConstants.end, fn.invoke())
            UnitValue(value)
        }

        10 -> {
            val wrapper = payload as ScopedKey
            val cont = wrapper.dispatcher
            // Resuming a continuation that has already completed or been cancelled throws, so an
            // inactive one is left alone. The branch reports true either way.
            if (cont.isActive) {
                cont.resume(PromptResult.Dismissed)
            }
            true
        }

        11 -> {
            ComponentLookup.find(payload as ConfirmationFragment).goBack()
            Unit
        }

        12 -> {
            (payload as PosViewModel).clearCart()
            Unit
        }

        13 -> ProfileRemoteSource(payload as HsCodeDatabase_Impl)

        14 -> {
            ComponentLookup.find(payload as PaymentMethodSettingsFragment).goBack()
            Unit
        }

        15 -> {
            val awaiter = payload as FrameAwaiter
            val cont: CancellableContinuation<Unit>?
            synchronized(awaiter.lock) {
                // The continuation is read under the lock, but it is only resumed after leaving
                // it.
                cont = awaiter.pendingContinuation()
                val s = awaiter.state.value as RecomposerState
                // States ordered at or below ShuttingDown cancel the waiter instead of resuming
                // it.
                if (s.compareTo(RecomposerState.ShuttingDown) <= 0) {
                    throw CancellationException(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        awaiter.closeCause,
                    )
                }
            }
            // Runs outside the synchronized block, so resumption never happens while awaiter.lock
            // is held.
            cont?.resume(Unit)
            Unit
        }

        16 -> {
            ComponentLookup.find(payload as ManualPurchaseInputFragment).goBack()
            Unit
        }

        17 -> {
            val vm = payload as PurchaseReceiptViewModel
            val pid = vm.savedReceiptId
            // Without a saved id, nothing is loaded.
            if (pid != null) {
                vm.viewModelScope.launch(block = PurchaseReceiptLoader(vm, pid.toLong(), null, 1))
            }
            Unit
        }

        18 -> {
            val ref = (payload as ContentBody) as ContentSource
            when (ref.kind) {
                // Kind 0 already holds a ByteReadChannel. Any other kind holds an InputStream,
                // which is wrapped on IoContext.
                0 -> ref.source as ByteReadChannel
                else -> {
                    val stream = ref.source as InputStream
                    InputStreamChannel(StreamInput(stream), IoContext)
                }
            }
        }

        19 -> {
            val vm = payload as ReceiptViewModel
            val state = vm.uiState.value
            // Retries only from the error state, only when that error carries a receipt UUID, and
            // only while deviceActivatedState is false.
            if (state is ReceiptError) {
                state.receiptUUID?.let { receiptId ->
                    val flagState = vm.deviceActivatedState
                    if (!(flagState.value as Boolean)) {
                        vm.viewModelScope.launch(block = MultiTaskCoroutine(vm, receiptId, null, 7))
                    }
                }
            }
            Unit
        }

        20 -> {
            val g = payload as TaskGraph
            val tag = GraphTags.TAG
            val wm = g.manager
            val b = HashSet<String>()
            b.addAll(g.ids)
            val queue = TaskGraph.prerequisitesOf(g)
            val it = b.iterator()
            var cycle = true
            // Stops at the first id of this graph that also appears among its prerequisites.
            // Reaching the end of the ids without a match clears cycle.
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
            // Preparing and persisting share one transaction, so either both are committed or
            // neither is.
            workDatabase.beginTransaction()
            try {
                GraphStore.prepare(workDatabase, schedulerExecutor, g)
                newEnqueued = GraphTags.persist(g)
                workDatabase.setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            // Schedulers are started only after the commit, and only when persist reported newly
            // enqueued work.
            if (newEnqueued) {
                GraphScheduler.schedule(schedulerExecutor, wm.database, wm.schedulers)
            }
            Unit
        }

        21 -> {
            ComponentLookup.find(payload as DebitItemsFragment).goBack()
            Unit
        }

        22 -> {
            HeaderParser.closeQuietly(payload as FrameReader)
            Unit
        }

        23 -> {
            HeaderParser.closeQuietly((payload as Ref.ObjectRef<*>).element as Closeable)
            Unit
        }

        24 -> {
            val engine = (payload as SocketSession).call
            // Throws NullPointerException when the session has no call.
            engine!!.cancel()
            Unit
        }

        25 -> DeviceSession(payload as PrintEventDatabase_Impl)

        26 -> {
            val ctx = payload as PrintContext
            val eventsDir = File(ctx.context.filesDir, "print_events")
            // The mkdirs result is ignored; the directory is returned whether it was just created
            // or already existed.
            eventsDir.mkdirs()
            eventsDir
        }

        27 -> {
            ComponentLookup.find(payload as CashierFormFragment).goBack()
            Unit
        }

        28 -> {
            ComponentLookup.find(payload as ManageCashiersFragment).goBack()
            Unit
        }

        else -> payload as Bounds
    }
}
