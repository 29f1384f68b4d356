// app.printsync.RoomFlowsKt: androidx.room.coroutines.FlowUtil; createFlow(db, tableNames, block)
// is createFlow(db, inTransaction = false, tableNames, block).
package app.printsync

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow as roomCreateFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

object RoomFlowsKt {
    @JvmStatic
    fun <R> createFlow(db: RoomDatabase, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
        roomCreateFlow(db, false, tableNames, block)
}
