// Stands for a material-icons getter that R8 renamed app.printsync.d8_2: Icons.Filled.Check
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object d8_2 {
    @JvmStatic
    fun b(): ImageVector = Icons.Filled.Check
}
