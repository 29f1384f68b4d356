// Stands for a material-icons getter that R8 renamed zb.a_2: c is Icons.Filled.Share
// (material-icons 1.7.8), drawn beside "Share VAT Return".
package zb

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic
    fun c(): ImageVector = Icons.Filled.Share
}
