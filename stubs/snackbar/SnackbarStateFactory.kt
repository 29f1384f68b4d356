// snackbar.SnackbarStateFactory: the outline of `remember { SnackbarHostState() }` (material3) that
// the lowered code calls when the remembered slot is still empty: a new SnackbarHostState, stored
// in that slot.
package snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer

object SnackbarStateFactory {
    @JvmStatic
    fun create(composer: Composer): SnackbarHostState =
        SnackbarHostState().also { composer.updateRememberedValue(it) }
}
