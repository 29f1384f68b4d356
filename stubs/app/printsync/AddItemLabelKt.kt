// Stands for a material-icons getter that R8 renamed app.printsync.AddItemLabelKt: Icons.Filled.Add
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

object AddItemLabelKt {
    @JvmStatic
    fun AddItemLabel(): ImageVector = Icons.Filled.Add

    @JvmStatic
    fun addIcon(): ImageVector = Icons.Filled.Add

    @JvmStatic
    fun getAddIcon(): ImageVector = Icons.Filled.Add

    @JvmStatic
    fun getIcon(): ImageVector = Icons.Filled.Add

    @JvmStatic
    fun icon(): ImageVector = Icons.Filled.Add
}
