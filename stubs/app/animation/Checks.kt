// Readable re-homed name of a material-icons getter: warningIcon is Icons.Filled.Warning.
package app.animation

import androidx.compose.material.icons.filled.Warning

object Checks {
    @JvmStatic
    fun warningIcon(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Filled.Warning
}
