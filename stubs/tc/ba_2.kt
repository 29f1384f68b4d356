// tc.ba_2 (≡ app.printsync.ba_2), R8-merged: androidx.room.util.DBUtil. f(db, isReadOnly,
// inTransaction, block) is performSuspending. Its b(db, inTransaction) is Room's internal
// getCoroutineContext and its Compose icon getter c() belongs to another family: neither is bridged
// here.
package tc

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

object ba_2 {
    @JvmStatic
    suspend fun <R> f(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performSuspending(db, isReadOnly, inTransaction, block)
}
