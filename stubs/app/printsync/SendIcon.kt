// Stands for a material-icons getter that R8 renamed app.printsync.SendIcon: Icons.AutoMirrored.Filled.Send
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.ui.graphics.vector.ImageVector

object SendIcon {
    @JvmStatic
    fun vector(): ImageVector = Icons.AutoMirrored.Filled.Send
}
