package qo

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Stands for kotlinx.coroutines.flow.ReadonlyStateFlow (qo.j0_2 in the obfuscated tree): the
 * read-only view of a MutableStateFlow (asStateFlow). a(collector, continuation) is collect, the
 * name under which Java calls it.
 */
class j0_2<T> private constructor(private val source: StateFlow<T>) : StateFlow<T> by source {
    constructor(state: MutableStateFlow<T>) : this(state.asStateFlow())

    /** collect, for Java callers. */
    @Suppress("UNCHECKED_CAST")
    fun a(collector: FlowCollector<T>, continuation: Continuation<Nothing>): Any? =
        suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
