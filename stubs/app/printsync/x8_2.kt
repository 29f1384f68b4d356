// Stands for a material-icons getter that R8 renamed app.printsync.x8_2: Icons.Filled.FileDownload
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.ui.graphics.vector.ImageVector

object x8_2 {
    @JvmStatic
    fun b(): ImageVector = Icons.Filled.FileDownload
}
