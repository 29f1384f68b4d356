// Stands for a material-icons getter that R8 renamed app.printsync.h7_2: Icons.Filled.AccountBalanceWallet
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.ui.graphics.vector.ImageVector

object h7_2 {
    @JvmStatic
    fun b(): ImageVector = Icons.Filled.AccountBalanceWallet
}
