package qo

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Stands for qo.k of the obfuscated tree: R8 merged the flow builders of kotlinx.coroutines.flow
 * into one class whose constructor takes a tag. k(block) is flow(block); k(0, iterable) is
 * iterable.asFlow(); k(1, value) is flowOf(value) (the argument's type tells the two apart). a(collector, continuation) is collect, the
 * name under which Java calls it.
 */
class k<T> private constructor(private val source: Flow<T>) : Flow<T> by source {
    /** flow(block), the block being a suspend lambda object (collector, continuation). */
    @Suppress("UNCHECKED_CAST")
    constructor(block: Function2<FlowCollector<T>, Continuation<Unit>, Any?>) :
        this(flow(block as suspend FlowCollector<T>.() -> Unit))

    /** Tag 1: the one value (flowOf). */
    constructor(tag: Int, value: T) : this(flowOf(value))

    /** Tag 0: the values of an iterable (asFlow). */
    constructor(tag: Int, values: Iterable<T>) : this(values.asFlow())

    /** collect, for Java callers. */
    @Suppress("UNCHECKED_CAST")
    fun a(collector: FlowCollector<T>, continuation: Continuation<Nothing>): Any? =
        suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/**
 * flow(block) for a block that the program writes as a suspend function object of one parameter
 * (app.fiscal4.PaymentCoroutine), which the constructor's suspend-lambda form doesn't take.
 */
fun <T> k(block: suspend (FlowCollector<T>) -> Unit): Flow<T> = flow { block(this) }
