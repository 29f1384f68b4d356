// Stands for a material-icons getter that R8 renamed app.printsync.CursorColumns (R8 merged it with androidx.room.util.SQLiteStatementUtil, whose members are not bridged here): Icons.Filled.Save, Icons.Filled.AddShoppingCart
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddShoppingCart
import androidx.compose.material.icons.filled.Save
import androidx.compose.ui.graphics.vector.ImageVector

object CursorColumns {
    @JvmStatic
    fun getModifier(): ImageVector = Icons.Filled.Save

    @JvmStatic
    fun icon(): ImageVector = Icons.Filled.AddShoppingCart
}
