// Stands for a material-icons getter that R8 renamed app.printsync.Transactions (R8 merged it with androidx.room.util.DBUtil, whose members are not bridged here): Icons.Filled.Refresh
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

object Transactions {
    @JvmStatic
    fun refreshIcon(): ImageVector = Icons.Filled.Refresh
}
