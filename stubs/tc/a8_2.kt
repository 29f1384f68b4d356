// tc.a8_2 (≡ app.printsync.a8_2): androidx.room.coroutines.FlowUtil; a(db, tableNames, block) is
// createFlow(db, inTransaction = false, tableNames, block).
package tc

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow as roomCreateFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

object a8_2 {
    @JvmStatic
    fun <R> a(db: RoomDatabase, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
        roomCreateFlow(db, false, tableNames, block)
}
