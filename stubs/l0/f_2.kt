// Stands for a material-icons getter that R8 renamed l0.f_2: Icons.Filled.Visibility
// (material-icons-extended 1.7.8), the icon beside "Show PIN" while the PIN is hidden.
package l0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.ui.graphics.vector.ImageVector

object f_2 {
    @JvmStatic
    fun f(): ImageVector = Icons.Filled.Visibility
}
