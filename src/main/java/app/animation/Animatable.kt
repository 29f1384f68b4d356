/*
 * Loops while the absolute remainder is at least 0.01, each pass handing a callback built from
 * this object, the duration scale and onFrame to an object taken from the coroutine context, then
 * calling afterFrame. A leftover nonzero remainder gets one extra pass. The finally block resets
 * the frame time, velocity and running flag even on cancellation.
 */
package app.animation

import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import h1.a

class Animatable(animationSpec: h1.j_2) {

    val vectorizedSpec: h1.r1_2 = animationSpec.a(h1.d_2.j)
    var lastFrameNanos: Long = Long.MIN_VALUE
    var velocity: h1.l = zeroValue
    var isRunning = false
    var remainder = 0f

    suspend fun animateToZero(
        onFrame: br.t_2,
        afterFrame: a9.u_2,
    ) {
        if (isRunning) {
            o1.a_2.c("animateToZero called while previous animation is running")
        }
        // Falls back to 1 when the context holds no scale element.
        val durationScale = coroutineContext[b3.d_2.S1]?.t() ?: 1f
        isRunning = true

        try {
            while (abs(remainder) >= 0.01f) {
                p2.b_2.r(coroutineContext).o0(a2_2(this, durationScale, onFrame))
                afterFrame()
                // A zero duration scale finishes after a single frame
                if (durationScale == 0f) {
                    break
                }
            }
            if (abs(remainder) != 0f) {
                p2.b_2.r(coroutineContext).o0(aq.g0_2(this, 20, onFrame))
                afterFrame()
            }
        } finally {
            lastFrameNanos = Long.MIN_VALUE
            velocity = zeroValue
            isRunning = false
        }
    }

    companion object {
        val zeroValue = h1.l(0f)
    }
}
