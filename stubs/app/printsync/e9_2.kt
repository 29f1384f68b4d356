// app.printsync.e9_2: androidx.core.util.Preconditions; f(message, expression) is
// checkState(expression, message) (R8 put the message first).
package app.printsync

import androidx.core.util.Preconditions

object e9_2 {
    @JvmStatic
    fun f(message: String, expression: Boolean) = Preconditions.checkState(expression, message)
}
