// Stands for a material-icons getter that R8 renamed k0.c_2: Icons.Filled.VisibilityOff
// (material-icons-extended 1.7.8), the icon beside "Hide PIN" while the PIN shows.
package k0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic
    fun d(): ImageVector = Icons.Filled.VisibilityOff
}
