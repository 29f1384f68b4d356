// Stands for a material-icons getter that R8 renamed app.printsync.s8_2: Icons.Filled.KeyboardArrowUp
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.ui.graphics.vector.ImageVector

object s8_2 {
    @JvmStatic
    fun c(): ImageVector = Icons.Filled.KeyboardArrowUp
}
