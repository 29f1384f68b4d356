// androidx.lifecycle.o0_2: the suspend lambda of repeatOnLifecycle that runs the block in the
// coroutine scope it is given; o0_2(block, completion, kind) is that lambda.
package androidx.lifecycle

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
fun o0_2(block: suspend CoroutineScope.() -> Unit, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    { block() }
