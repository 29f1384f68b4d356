package qo

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Stands for qo.o0_2 of the obfuscated tree: R8 merged the top-level functions of
 * kotlinx.coroutines.flow (FlowKt) into it. Each member hands on to the library function; catchImpl
 * and the NULL symbol are library-internal, so they are reached by reflection.
 */
object o0_2 {
    private val flowKt = Class.forName("kotlinx.coroutines.flow.FlowKt")
    private val catchImpl = flowKt.getMethod(
        "catchImpl", Flow::class.java, FlowCollector::class.java, Continuation::class.java,
    )

    /** kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL: the symbol that stands for a null value. */
    @JvmField
    val a: Any = Class.forName("kotlinx.coroutines.flow.internal.NullSurrogateKt").getField("NULL").get(null)!!

    /** MutableStateFlow(value). */
    @JvmStatic
    fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** stateIn(scope, started, initialValue), as the read-only state flow that it gives. */
    @JvmStatic
    fun <T> m(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): j0_2<T> =
        j0_2(flow.stateIn(scope, started, initialValue))

    /** transformLatest(transform). */
    fun <T, R> n(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    /** transformLatest(transform), the transform being a suspend lambda object (collector, value, continuation). */
    @JvmName("nWithLambdaObject")
    @Suppress("UNCHECKED_CAST")
    fun n(flow: Flow<Any?>, transform: Function3<Any?, Any?, Any?, Any?>): Flow<Any?> =
        flow.transformLatest(transform as suspend FlowCollector<Any?>.(Any?) -> Unit)

    /** first(), with the caller's continuation. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(flow: Flow<*>, continuation: Continuation<*>?): Any? =
        suspend { flow.first() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    /** first(predicate); the predicate is a suspend lambda object (value, continuation) -> Boolean. */
    @Suppress("UNCHECKED_CAST")
    suspend fun h(flow: Flow<Any?>, predicate: Function2<Any?, Continuation<Boolean>, Any?>): Any? =
        flow.first(predicate as suspend (Any?) -> Boolean)

    /** firstOrNull(predicate); the predicate is a suspend lambda object (value, continuation) -> Boolean. */
    @Suppress("UNCHECKED_CAST")
    suspend fun k(flow: Flow<Any?>, predicate: Function2<Any?, Continuation<Boolean>, Any?>): Any? =
        flow.firstOrNull(predicate as suspend (Any?) -> Boolean)

    /** catchImpl(collector): collects into the collector and returns the upstream's exception, if any. */
    suspend fun e(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? =
        suspendCoroutineUninterceptedOrReturn { continuation -> catchImpl.invoke(null, flow, collector, continuation) }
}
