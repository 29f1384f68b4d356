// app.printsync.da_2: androidx.room.util.SQLiteConnectionUtil; c(connection) is
// getTotalChangedRows(connection), the count that a generated UPDATE or DELETE returns.
package app.printsync

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

object da_2 {
    @JvmStatic
    fun c(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
}
