// Stands for a material-icons getter that R8 renamed app.printsync.w9_2: Icons.Filled.Visibility
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.ui.graphics.vector.ImageVector

object w9_2 {
    @JvmStatic
    fun d(): ImageVector = Icons.Filled.Visibility
}
