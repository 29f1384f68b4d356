// gk.h_2 (the program's own class, missing from the tree): the suspend lambdas that R8 merged
// into one class, built as (arity, kind, continuation).
// Only the kinds that the built code constructs stand here; another kind throws. Kind 12 is the
// predicate with which the print use case (CoroutineTask id 17) takes the device config: the
// first result that is no longer loading.
package gk

import app.certificates.LoadingStatus
import kotlin.coroutines.Continuation

class h_2(
    @JvmField val arity: Int,
    @JvmField val kind: Int,
    completion: Continuation<*>?
) : suspend (Any?) -> Boolean {

    override suspend fun invoke(value: Any?): Boolean = when (kind) {
        12 -> value !is LoadingStatus
        else -> throw IllegalArgumentException("gk.h_2 kind $kind")
    }
}
