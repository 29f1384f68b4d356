// Stands for a material-icons getter that R8 renamed app.printsync.k6: Icons.Filled.ArrowBack
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

object k6 {
    @JvmStatic
    fun c(): ImageVector = Icons.Filled.ArrowBack
}
