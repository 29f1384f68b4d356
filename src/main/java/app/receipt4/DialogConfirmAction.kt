/*
 * Forwards a dialog's two confirmed values to onConfirm, as String and Double for kind 0 or Int
 * and Int for any other kind, then hides the dialog.
 */
package app.receipt4

import androidx.compose.runtime.MutableState

class DialogConfirmAction(
    private val onConfirm: (Any, Any) -> Unit,
    private val visibleState: MutableState<Boolean?>,
    private val kind: Int
) : (Any, Any) -> Unit {

    override operator fun invoke(first: Any, second: Any) {
        // The casts run before the call, so a value of the wrong type throws ClassCastException
        // and visibleState stays unchanged.
        when (kind) {
            0 -> {
                // Payment type and amount
                onConfirm.invoke(first as String, second as Double)
                visibleState.value = false

            }
            else -> {
                onConfirm.invoke(first as Int, second as Int)
                visibleState.value = false

            }
        }
    }
}
