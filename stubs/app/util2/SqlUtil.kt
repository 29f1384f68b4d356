// app.util2.SqlUtil: androidx.room.util.SQLiteStatementUtil under a re-homed name (R8 merged it into
// the x2/app.util2 package); getColumnIndexOrThrow(statement, name) is Room's own.
package app.util2

import androidx.room.util.getColumnIndexOrThrow as columnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object SqlUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int = columnIndexOrThrow(statement, name)
}
