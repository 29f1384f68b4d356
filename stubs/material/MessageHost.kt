// Readable re-homed name of material3 SnackbarHostState.showSnackbar$default, as the lowered code calls it.
package material

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object MessageHost {
    /**
     * showSnackbar$default(hostState, message, actionLabel): R8 kept the message and the action
     * label; the other arguments stay at their defaults (bits 2 and 3 of the mask).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(
        hostState: androidx.compose.material3.SnackbarHostState, message: String, actionLabel: String?,
        continuation: kotlin.coroutines.Continuation<*>, default: Int,
    ): Any? {
        val block: suspend () -> androidx.compose.material3.SnackbarResult =
            { hostState.showSnackbar(message, if (default and 2 != 0) null else actionLabel) }
        return block.startCoroutineUninterceptedOrReturn(
            continuation as kotlin.coroutines.Continuation<androidx.compose.material3.SnackbarResult>,
        )
    }
}
