// Stands for a material-icons getter that R8 renamed app.printsync.k8_2 (R8 merged it with an HTTP header helper, whose members are not bridged here): Icons.Filled.CreditCard
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.ui.graphics.vector.ImageVector

object k8_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.CreditCard
}
