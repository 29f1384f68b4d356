// app.printsync.observeTables: androidx.room.coroutines.FlowUtil.createFlow with inTransaction
// false, under another name.
@file:JvmName("ObserveTables")

package app.printsync

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow as roomCreateFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/**
 * Always passes inTransaction as false, so the block never runs in a transaction; Room's
 * createFlow lets the caller choose.
 */
fun <R> observeTables(db: RoomDatabase, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
    roomCreateFlow(db, false, tableNames, block)
