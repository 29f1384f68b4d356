/*
 * A suspend function object that picks one of five bodies from the stage number fixed at
 * construction. Each body casts the incoming value and the stored first and second slots to the
 * types it needs. Any stage number outside 0 to 3 runs stage 4, and a slot of the wrong type fails
 * at its cast.
 */
package app.animation

import app.overscroll.ActionDispatcher
import app.payment.ui.PaymentCallback
import app.screen.ScreenHandle
import app.util.ByteSource
import coroutines.CoroutineBuilders
import iterables.Queue
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException
import input.Phase
import input.Rules
import input.Store
import session.ReadSession

class SuspendStageLambda(private val first: Any?, private val second: Any?, private val stage: Int) : suspend (Any?) -> Any? {

    /**
     * Leaves first null, so it fits only stages 1 and 4, the two bodies that never read first.
     */
    constructor(second: Any?, stage: Int) : this(null, second, stage)

    /**
     * Fixes stage 0, which reads first as the session and second as the block.
     */
    constructor(context: ReadSession, block: suspend (Store) -> Unit) : this(context, block, 0)

    override suspend fun invoke(value: Any?): Any? = when (stage) {
        0 -> stage0(value)
        1 -> stage1(value)
        2 -> stage2(value)
        3 -> stage3(value)
        else -> stage4(value)
    }

    // Repeats the block while the context stays active; a cancellation is only rethrown once the context is no longer active.
    private suspend fun stage0(value: Any?): Any? {
        val store = value as Store
        val phase = first as ReadSession
        val onCancel = second as suspend (Store) -> Unit
        while (true) {
            // Checked at the start of each pass, so an inactive session returns Unit before the
            // block can run again.
            if (!CoroutineBuilders.isActive(phase)) return Unit
            try {
                onCancel(store)
                ByteSource.processPendingItems(store, Phase.Final)
            } catch (e: CancellationException) {
                if (!CoroutineBuilders.isActive(phase)) throw e
                // A cancellation caught while the session is still active is absorbed, and pending
                // items are still processed before the next pass.
                ByteSource.processPendingItems(store, Phase.Final)
            }
        }
    }

    // Emits values from the supplier until it returns null.
    private suspend fun stage1(value: Any?): Any? {
        val entry = value as Queue
        val ref = second as ActionDispatcher
        // The elvis break ends the loop at the first null, so every non-null value before it is
        // emitted in order.
        while (true) { entry.emit(ref() ?: break) }
        return Unit
    }

    // Stores the outcome in the shared reference: settled, type 2, or locked/conflicting.
    private suspend fun stage2(value: Any?): Any? {
        val tempZone = value as Store
        val name = first as Phase
        val session = second as Ref.ObjectRef<Any?>
        while (true) {
            val ok = tempZone.runInContext(name)
            // Tested before type 2 and locks, so a result whose changes are all settled takes
            // priority and its first change is wrapped.
            if (ok.changes.all { Rules.isSettled(it) }) { session.element = ReceiptDatabase(ok.changes[0]); return Unit }
            if (ok.type == 2) { session.element = ConflictStrategy.instance; return Unit }
            for (i in ok.changes) if (i.isLocked() || Rules.conflicts(i, tempZone.config.mode, tempZone.stamp())) { session.element = ZeroDecay.instance; return Unit }
            // Reached only when nothing settled, ended or locked; one final-phase run is checked
            // for locks before the loop reads again.
            val result = tempZone.runInContext(Phase.Final)
            if (result.changes.any { it.isLocked() }) { session.element = ZeroDecay.instance; return Unit }
        }
    }

    /**
     * Gets provider 1 for the store and refreshes it only when first equals "SecondaryEditable";
     * the callback runs only when the initial-phase save returns non-null.
     */
    private suspend fun stage3(value: Any?): Any? {
        val store = value as Store
        val phase = first as String
        val callback = second as PaymentCallback
        val tempZone = BufferPool.providerFor(store, 1)
        if (phase == "SecondaryEditable") tempZone.refresh()
        if (BufferPool.save(store, Phase.Initial) != null) callback()
        return Unit
    }

    // Wraps the wait for the matching change to be released in begin/end.
    private suspend fun stage4(value: Any?): Any? {
        val tempZone = value as Store
        val stage = second as ScreenHandle
        val data = BufferPool.providerFor(tempZone, 2)
        val name = data.time
        stage.begin()
        try { while (true) {
            val dataSource = tempZone.runInContext(Phase.Main)
            // The wait ends once no change both matches the provider's id and is pressed; end
            // still runs through finally if the wait throws or is cancelled.
            if (!(dataSource.changes.any { Rules.matches(it.id, data.id) && it.pressed })) break
        } } finally { stage.end() }
        return Unit
    }
}
