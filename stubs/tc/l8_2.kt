// Stands for a material-icons getter that R8 renamed tc.l8_2: Icons.Filled.DateRange
// (material-icons 1.7.8), chosen from the content description ("Select date") it is drawn with.
package tc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.ui.graphics.vector.ImageVector

object l8_2 {
    @JvmStatic
    fun b(): ImageVector = Icons.Filled.DateRange
}
