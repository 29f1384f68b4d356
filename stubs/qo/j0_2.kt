package qo

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Stands for kotlinx.coroutines.flow.ReadonlyStateFlow (qo.j0_2 in the obfuscated tree): the
 * read-only view of a state flow (asStateFlow, stateIn). i is the state flow that it views (the
 * library's field under its R8 name); a(collector, continuation) is collect, the name under which
 * Java calls it.
 */
class j0_2<T> private constructor(@JvmField val i: StateFlow<T>, view: StateFlow<T>) : StateFlow<T> by view {
    constructor(state: MutableStateFlow<T>) : this(state, state.asStateFlow())

    /** The view of a state flow that stateIn gives. */
    internal constructor(state: StateFlow<T>) : this(state, state)

    /** collect, for Java callers. */
    @Suppress("UNCHECKED_CAST")
    fun a(collector: FlowCollector<T>, continuation: Continuation<Nothing>): Any? =
        suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
