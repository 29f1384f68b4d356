// Stands for a material-icons getter that R8 renamed app.printsync.ClearIcons: Icons.Filled.Clear
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.ui.graphics.vector.ImageVector

object ClearIcons {
    @JvmStatic
    fun clearIcon(): ImageVector = Icons.Filled.Clear
}
