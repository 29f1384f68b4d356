// Stands for a material-icons getter that R8 renamed app.printsync.CopyIcon: Icons.Filled.ContentCopy
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

object CopyIcon {
    @JvmStatic
    fun get(): ImageVector = Icons.Filled.ContentCopy
}
