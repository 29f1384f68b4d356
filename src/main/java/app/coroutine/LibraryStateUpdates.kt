package app.coroutine

import i3.n0_2
import app.bridge2.y0_2
import app.payment.ui.r3_2

/**
 * Library state updates that R8 had merged into ScreenLambda, moved out whole under their kinds
 * there: 10 and 11 combine two y4.k values with r3_2.c and write the result, wrapped in n0_2, to
 * the shared state. Nothing in the app builds them, so this class stays out of the build;
 * ScreenLambda throws IllegalArgumentException for these kinds.
 */
class LibraryStateUpdates(
    val state: y0_2<Any?>,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            10 -> {
                // Kinds 10 and 11 are not composable. They combine the two y4.k arguments with
                // r3_2.c, wrap the result in n0_2 and replace state.value with it. Both kinds do
                // exactly the same thing.
                val newValue = r3_2.c(first as y4.k, second as y4.k)
                state.value = n0_2(newValue)
                return Unit
            }
            11 -> {
                val newValue = r3_2.c(first as y4.k, second as y4.k)
                state.value = n0_2(newValue)
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind is in ScreenLambda")
        }
    }
}
