// app.printsync.Transactions (another name of app.printsync.ba_2), R8-merged:
// androidx.room.util.DBUtil, whose performSuspending, runQuery and execute are
// DBUtil.performSuspending, and a material-icons getter refreshIcon(): Icons.Filled.Refresh
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending as dbPerformSuspending
import androidx.sqlite.SQLiteConnection

object Transactions {
    @JvmStatic
    suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        dbPerformSuspending(db, isReadOnly, inTransaction, block)

    @JvmStatic
    suspend fun <R> runQuery(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        dbPerformSuspending(db, isReadOnly, inTransaction, block)

    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        dbPerformSuspending(db, isReadOnly, inTransaction, block)

    @JvmStatic
    fun refreshIcon(): ImageVector = Icons.Filled.Refresh
}
