// Stands for a material-icons getter that R8 renamed app.printsync.f8_2: Icons.Filled.Close
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object f8_2 {
    @JvmStatic
    fun f(): ImageVector = Icons.Filled.Close
}
