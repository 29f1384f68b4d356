/*
 * Holds the suspended state of a drag function: invokeSuspend stores the resumed result, sets the
 * top bit of flags and calls that function again with this continuation so it can resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import kotlin.coroutines.Continuation
import al.ContinuationImpl

// Continuation state of androidx.compose.foundation.gestures.a_2.a
class DragContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {

    var owner: p1_2? = null
    var result: Result<Any?> = Result.success(null)
    var host: kotlin.jvm.internal.Ref.FloatRef? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        flags = flags or Integer.MIN_VALUE
        return androidx.compose.foundation.gestures.a_2.a(null, 0L, this)
    }
}
