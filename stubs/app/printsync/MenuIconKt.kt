// Stands for a material-icons getter that R8 renamed app.printsync.MenuIconKt: Icons.AutoMirrored.Filled.KeyboardArrowRight
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

object MenuIconKt {
    @JvmStatic
    fun getMenuIcon(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
