/*
 * Implements a one-argument callback that writes its input into target and resets or sets output,
 * with kind choosing what is written. Most kinds take a String: they store it in target and clear
 * output to false, null or an empty string. The remaining kinds handle a sign-in availability
 * flag, a sign-in Result, and length-limited text.
 */
package app.integrations

import app.checkout2.BuyerScreens
import app.bridge2.y0_2

/**
 * Callback that updates [target] and [output] from its argument; [kind] selects the variant.
 */
class StateSetterLambda(
    val target: y0_2<Any?>,
    val output: y0_2<Any?>,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val input = p1 as String
                target.value = input
                output.value = false
            }
            1 -> {
                val input = p1 as String
                target.value = input
                output.value = null
            }
            2 -> {
                val input = p1 as String
                target.value = input
                output.value = ""
            }
            // Behaves exactly like kinds 1 and 7.
            3, 4, 5, 8, 10 -> {
                val input = p1 as String
                target.value = input
                output.value = null
            }
            6 -> {
                val hasGoogleAccount = p1 as Boolean
                // Enabled only when an account exists and target holds a non-empty List; any other
                // type in target fails the cast.
                val shouldEnableGoogleSignIn = hasGoogleAccount && !(target.value as List<*>).isEmpty()
                BuyerScreens.setStateValue((output as Any) as y0_2<Boolean>, shouldEnableGoogleSignIn)
            }
            7 -> {
                val input = p1 as String
                target.value = input
                output.value = null
            }
            9 -> {
                val result = p1 as Result<Unit>
                // A success or a failure both set target to false. Only a failure writes a
                // message, falling back to fixed text when the exception has none.
                when {
                    result.isSuccess -> target.value = false
                    result.exceptionOrNull() != null -> {
                        target.value = false
                        output.value = result.exceptionOrNull()?.message ?: "Google sign-in failed"
                    }
                }
                return Unit
            }
            else -> {
                val value = p1 as String
                // Input longer than 500 characters is ignored and leaves both states unchanged.
                if (value.length <= 500) {
                    target.value = value
                    output.value = null
                }
                return Unit
            }
        }
        return Unit
    }
}
