package no

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/*
 * Stands for kotlinx.coroutines.JobSupport (no.n_2 in the obfuscated tree), as the public Deferred
 * that it implements, with its renamed members: x() = await(), k() = getCancellationException().
 */

typealias n_2<T> = Deferred<T>

/** Deferred.await. */
suspend fun <T> Deferred<T>.x(): T = await()

/** Job.getCancellationException. */
@OptIn(InternalCoroutinesApi::class)
fun Job.k(): CancellationException = getCancellationException()
