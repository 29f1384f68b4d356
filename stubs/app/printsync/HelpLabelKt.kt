// Stands for a material-icons getter that R8 renamed app.printsync.HelpLabelKt: Icons.AutoMirrored.Filled.Help
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.ui.graphics.vector.ImageVector

object HelpLabelKt {
    @JvmStatic
    fun icon(): ImageVector = Icons.AutoMirrored.Filled.Help
}
