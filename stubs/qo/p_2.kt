package qo

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * Stands for qo.p_2 of the obfuscated tree: the flow that kotlinx.coroutines.flow's operators wrap
 * around an upstream and a suspend lambda. The tree builds it with a lambda of arity 3 for catch
 * (collector, cause, continuation) and of arity 2 for onEach (value, continuation), so the arity
 * picks the operator.
 */
class p_2<T> private constructor(private val result: Flow<T>) : Flow<T> by result {
    @Suppress("UNCHECKED_CAST")
    constructor(upstream: Flow<T>, action: Function<*>) : this(
        if ((action as FunctionBase<*>).arity == 3) {
            upstream.catch(action as suspend FlowCollector<T>.(Throwable) -> Unit)
        } else {
            upstream.onEach(action as suspend (T) -> Unit)
        }
    )
}
