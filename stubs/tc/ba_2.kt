// tc.ba_2 (≡ app.printsync.ba_2), R8-merged: androidx.room.util.DBUtil. f(db, isReadOnly,
// inTransaction, block) is performSuspending. Its b(db, inTransaction), Room's internal
// getCoroutineContext, is not bridged; its material-icons getter c() is Icons.Filled.Refresh, as in
// app.printsync.ba_2.
package tc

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
