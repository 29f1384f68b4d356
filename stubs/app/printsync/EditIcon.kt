// Stands for a material-icons getter that R8 renamed app.printsync.EditIcon: Icons.Filled.Edit
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.graphics.vector.ImageVector

object EditIcon {
    @JvmStatic
    fun get(): ImageVector = Icons.Filled.Edit

    @JvmStatic
    fun getEditIcon(): ImageVector = Icons.Filled.Edit

    @JvmStatic
    fun icon(): ImageVector = Icons.Filled.Edit
}
