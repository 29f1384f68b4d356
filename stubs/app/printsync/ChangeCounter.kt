// app.printsync.ChangeCounter: androidx.room.util.SQLiteConnectionUtil under a re-homed name;
// totalChangedRows(connection) is getTotalChangedRows(connection).
package app.printsync

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

object ChangeCounter {
    @JvmStatic
    fun totalChangedRows(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
}
