package app.flow

import kotlin.coroutines.Continuation

/**
 * Callers get back either the result or the coroutine suspension marker.
 */
object AddItemContinuation {

    // Unchecked cast so the suspend emit can be invoked with an explicit continuation.
    val emitFunction = qo.i_2<Any?>::emit as (qo.i_2<Any?>, Any?, Continuation<Any?>) -> Any?

}
