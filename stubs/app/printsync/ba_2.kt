// app.printsync.ba_2 (≡ tc.ba_2), R8-merged: androidx.room.util.DBUtil, whose f(db, isReadOnly,
// inTransaction, block) is performSuspending (its b(db, inTransaction), Room's internal
// getCoroutineContext, is not bridged), and a material-icons getter c(): Icons.Filled.Refresh
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

object ba_2 {
    @JvmStatic
    suspend fun <R> f(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performSuspending(db, isReadOnly, inTransaction, block)

    @JvmStatic
    fun c(): ImageVector = Icons.Filled.Refresh
}
