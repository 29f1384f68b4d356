// Stands for a material-icons getter that R8 moved into u7.t_2: Icons.Filled.Settings
// (material-icons 1.7.8), chosen from the section it heads ("Tax Submission Settings").
package u7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

object t_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Settings
}
