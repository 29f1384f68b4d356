// Stands for jp.o_2, a class of static helpers that R8 made from Compose library calls: s(x, y)
// starts a vector path, PathBuilder().moveTo(x, y) (ui 1.9.0; its steps are o3.g_2's), and
// r(composer) makes a material3 SnackbarHostState and keeps it in the composer's slot, as
// remember { SnackbarHostState() } does.
package jp

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder

object o_2 {
    /** PathBuilder().moveTo(x, y) */
    @JvmStatic
    fun s(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

    /** The new SnackbarHostState, remembered in the composer's current slot. */
    @JvmStatic
    fun r(composer: Composer): SnackbarHostState {
        val state = SnackbarHostState()
        composer.updateRememberedValue(state)
        return state
    }
}
