package androidx.lifecycle

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runInterruptible
import awaiting.AwaitBlock
import config.CompletingBlock
import jobs.JobHolder
import tasks.SuspendTask

/**
 * The library suspend blocks that R8 merged into r_2: kind 0, LifecycleCoroutineScopeImpl's
 * registration with its lifecycle; kind 2, a job launched into a holder's slot in place of the
 * previous one (only library code, LibraryWorkBodies, builds it); kind 14, runInterruptible over a
 * blocking block; kind 22, a suspend block run to completion from blocking code on the caller's
 * interceptor (with the constructor that builds it). Nothing in the program builds these kinds;
 * their lines are kept here as they were, and this file stays out of the build.
 */
class LibraryLifecycleBlocks(
    var firstArg: Any?,
    val secondArg: Any?,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * A plain suspend block always maps to kind 22.
     */
    constructor(block: suspend CoroutineScope.() -> Any?, completion: Continuation<*>?) : this(null, block, completion, 22)

    @Suppress("UNCHECKED_CAST")
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val owner = secondArg as LifecycleCoroutineScopeImpl
                val lifecycle = owner.lifecycle
                // DESTROYED is the only state below INITIALIZED, so only a destroyed lifecycle
                // cancels the scope instead of registering it as an observer.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(owner)
                    return Unit
                } else {
                    scope.coroutineContext.cancel(null)
                    return Unit
                }
            }
            2 -> {
                val holder = secondArg as JobHolder
                // The old job is taken out first and handed to the new task, so at most one caller
                // gets it.
                val previous = holder.job.getAndSet(null) as Job?
                val job = holder.job
                val context = SuspendTask(previous, holder, null, 12)
                val coroutine = scope.launch(block = context)
                var result = true
                // Retries only while the slot is empty; if another caller installed a job
                // meanwhile, this one gives up and returns false, and its own coroutine keeps
                // running.
                while (!job.compareAndSet(null, coroutine)) {
                    if (job.get() != null) {
                        result = false
                        break
                    }
                }
                return result
            }
            14 -> {
                val block = secondArg as () -> Any?
                // Cancellation of the calling job interrupts the thread running the blocking block.
                return runInterruptible(block = block)
            }
            22 -> {
                // Kind 22 needs an interceptor in the caller's context; without one the non-null
                // assertion throws before the block starts.
                val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED runs the block at once on this thread up to its first suspension,
                // on the caller's interceptor, and completes the deferred with its outcome.
                GlobalScope.launch(
                    interceptor,
                    CoroutineStart.UNDISPATCHED,
                    CompletingBlock(deferred, secondArg as suspend CoroutineScope.() -> Any?, null)
                )
                while (!deferred.isCompleted) {
                    try {
                        // Blocks this thread until the deferred completes, on the same
                        // interceptor, so work the block resumes there can still run while it
                        // waits.
                        return runBlocking(interceptor, AwaitBlock(deferred, null, 5))
                    } catch (e: InterruptedException) {
                        // Interrupted while waiting; wait again until the result is available.
                    }
                }
                // Reached only when the deferred had already completed before the blocking wait
                // began or finished.
                return deferred.getCompleted()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
