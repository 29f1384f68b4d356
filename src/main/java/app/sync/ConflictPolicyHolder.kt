/*
 * Stores dead letters: insert runs opcode 1 of ConflictAndOutboxStatements in a write transaction
 * and returns its Long.
 */
package app.sync

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/**
 * The sync_dead_letter DAO.
 */
class ConflictPolicyHolder(val client: RoomDatabase) : SyncMarker {
    val conflictHandler = EntityInsertAdapter(1, this)

    override suspend fun insert(entity: DeadLetter): Long =
        performSuspending(client, false, true, ConflictAndOutboxStatements(this, 1, entity)) as Long
}
