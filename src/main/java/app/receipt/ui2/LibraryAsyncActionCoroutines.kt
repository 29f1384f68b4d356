package app.receipt.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Library code that R8 had merged into AsyncActionCoroutine, moved out whole: Room's transaction
 * dispatch (runInTransaction, AsyncActionCoroutine kind 9, built by the library's TaskRunner) and
 * its invalidation tracker's table observation (observeTables). Private or internal library code
 * that no bridge serves; it stays out of the build.
 */
internal object LibraryAsyncActionCoroutines {
    suspend fun runInTransaction(
        scope: CoroutineScope,
        database: u7.r_2,
        continuation: Continuation<Any?>,
        block: suspend CoroutineScope.() -> Any?
    ) {
        // Throws if the scope's context has no ContinuationInterceptor; the block then runs on
        // that same dispatcher.
        val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
        val transactionContext = dispatcher + u7.w_2(dispatcher)
        val context = transactionContext + database.i.asContextElement(transactionContext)
        // The caller's continuation is resumed with the block's result only after withContext
        // returns, so a thrown exception skips the resume.
        continuation.resume(withContext(context, block))
    }

    suspend fun observeTables(
        collector: FlowCollector<Any?>,
        tracker: u7.h0_2,
        tableIds: IntArray,
        tableNames: Array<String>
    ) {
        val observedTables = tracker.h
        val lock = observedTables.a
        // The per-table counts are changed only while holding this lock, and it is released before
        // any suspending call below.
        lock.lock()
        val needsSync: Boolean
        try {
            var added = false
            for (tableId in tableIds) {
                // Each table id is counted once per call, so ids repeated in tableIds are counted
                // more than once; a count leaving zero marks the set as changed.
                if (observedTables.b[tableId]++ == 0L) {
                    observedTables.d = true
                    added = true
                }
            }
            needsSync = added || observedTables.d || observedTables.f
        } finally {
            lock.unlock()
        }
        // The sync runs outside the lock because withContext suspends.
        if (needsSync) {
            withContext(tc.ba_2.b(tracker.a, false), t1.h0_2(tracker, null, 4))
        }
        // If collecting fails or is cancelled, every count taken above is given back before the
        // exception is rethrown, so the totals stay balanced.
        try {
            tracker.i.u(j1.z_2(kotlin.jvm.internal.Ref.ObjectRef<Any?>(), collector, tableNames, tableIds, 2))
        } catch (e: Throwable) {
            // Release the observer counts taken above before propagating
            lock.lock()
            try {
                for (tableId in tableIds) {
                    // A count dropping from one to zero marks the set as changed again.
                    if (observedTables.b[tableId]-- == 1L) {
                        observedTables.d = true
                    }
                }
            } finally {
                lock.unlock()
            }
            throw e
        }
    }
}
