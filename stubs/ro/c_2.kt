package ro

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stands for ro.c_2 of the obfuscated tree: R8 merged kotlinx.coroutines.flow.internal's
 * NullSurrogateKt (the NULL and DONE symbols), CombineKt.combineInternal and
 * FlowCoroutineKt.flowScope into it. These are library-internal, so they are reached by reflection.
 */
object c_2 {
    private val nullSurrogate = Class.forName("kotlinx.coroutines.flow.internal.NullSurrogateKt")
    private val combineInternal = Class.forName("kotlinx.coroutines.flow.internal.CombineKt").getMethod(
        "combineInternal", FlowCollector::class.java, arrayOf<Flow<Any?>>()::class.java,
        Function0::class.java, Function3::class.java, Continuation::class.java,
    )
    private val flowScope = Class.forName("kotlinx.coroutines.flow.internal.FlowCoroutineKt").getMethod(
        "flowScope", Function2::class.java, Continuation::class.java,
    )

    /** NullSurrogateKt.NULL: the symbol that stands for a null value. */
    @JvmField
    val b: Any = nullSurrogate.getField("NULL").get(null)!!

    /** NullSurrogateKt.DONE: the symbol of a finished source. */
    @JvmField
    val d: Any = nullSurrogate.getField("DONE").get(null)!!

    /** combineInternal: combines the flows' latest values through transform into the collector. */
    suspend fun a(
        arrayFactory: Function0<Array<Any?>?>,
        transform: Function3<Any?, Any?, Any?, Any?>,
        collector: FlowCollector<Any?>,
        flows: Array<out Flow<Any?>>,
    ): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
        a(arrayFactory, transform, collector, continuation, flows)
    }

    /** combineInternal, for Java callers that pass their continuation. */
    @JvmStatic
    fun a(
        arrayFactory: Function0<*>,
        transform: Function3<*, *, *, *>,
        collector: FlowCollector<*>,
        continuation: Continuation<*>,
        flows: Array<out Flow<*>>,
    ): Any? = combineInternal.invoke(null, collector, flows, arrayFactory, transform, continuation)

    /** flowScope(block): runs the block in a scope whose children's failure cancels it. */
    suspend fun b(block: Function2<*, *, *>): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> flowScope.invoke(null, block, continuation) }
}
