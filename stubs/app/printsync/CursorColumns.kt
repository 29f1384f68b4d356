// app.printsync.CursorColumns (another name of app.printsync.ea_2), R8-merged:
// androidx.room.util.SQLiteStatementUtil, whose indexOf(statement, name) and
// getColumnIndexOrThrow(statement, name) are getColumnIndexOrThrow, and material-icons getters:
// Icons.Filled.Save, Icons.Filled.AddShoppingCart (material-icons 1.7.8), chosen from the content
// description and the screen they are drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddShoppingCart
import androidx.compose.material.icons.filled.Save
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.util.getColumnIndexOrThrow as columnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object CursorColumns {
    @JvmStatic
    fun indexOf(statement: SQLiteStatement, name: String): Int = columnIndexOrThrow(statement, name)

    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int = columnIndexOrThrow(statement, name)

    @JvmStatic
    fun getModifier(): ImageVector = Icons.Filled.Save

    @JvmStatic
    fun icon(): ImageVector = Icons.Filled.AddShoppingCart
}
