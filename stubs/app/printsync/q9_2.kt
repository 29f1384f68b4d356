// Stands for a material-icons getter that R8 renamed app.printsync.q9_2: Icons.Filled.Info
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

object q9_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Info
}
