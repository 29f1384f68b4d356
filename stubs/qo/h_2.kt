package qo

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/*
 * Stands for kotlinx.coroutines.flow.Flow (qo.h_2 in the obfuscated tree), with the members that
 * the tree calls under their R8 names: a = collect, and the terminal operators h = first(predicate),
 * i = first().
 */

typealias h_2<T> = Flow<T>

/** Flow.collect. */
suspend fun <T> Flow<T>.a(collector: FlowCollector<T>) = collect(collector)

/** first(predicate); the predicate is a suspend lambda object (value, continuation) -> Boolean. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Flow<T>.h(predicate: Function2<T, Continuation<Boolean>, Any?>): T =
    first(predicate as suspend (T) -> Boolean)

/** first(). */
suspend fun <T> Flow<T>.i(): T = first()
