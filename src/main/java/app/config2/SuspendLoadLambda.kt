/*
 * Shows a pending message when one is non-null, then clears a view model state. Kind 0 uses the
 * default duration and clears selectedItemState. Other kinds use the long duration and clear
 * lastSyncErrorState.
 */
package app.config2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

internal suspend fun SuspendLoadLambda(
    kind: Int,
    target: ConfigViewModel,
    stateFlow: MutableState<String?>,
    service: SnackbarHostState
) {
    // A null message returns at once and leaves the view model untouched.
    val msg = stateFlow.value ?: return
    if (kind == 0) {
        service.showSnackbar(msg)
        target.selectedItemState.value = null
        return
    }
    service.showSnackbar(msg, duration = SnackbarDuration.Long)
    target.lastSyncErrorState.value = null
}
