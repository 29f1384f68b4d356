package app.sync

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/**
 * The sync_conflicts DAO: conflicts met while pushing, newest first per entity.
 */
class ConflictStrategyParser(val client: RoomDatabase) {
    // Builds the same adapter type as ConflictPolicyHolder, with 0 instead of 1.
    val conflictHandler = EntityInsertAdapter(0, this)

    /** Records the conflict and returns its id. */
    suspend fun insert(conflict: ConflictEntity): Long =
        performSuspending(client, false, true, ConflictAndOutboxStatements(this, 0, conflict)) as Long

    /** The conflicts of one entity, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getConflictsByEntity(entityType: String, entityUuid: String): List<ConflictEntity> =
        performSuspending(client, true, false, SyncQueryFunction(0, this, entityUuid, entityType)) as List<ConflictEntity>

    /** The number of conflicts the user has not been told about yet. */
    suspend fun countUnresolvedConflicts(): Int =
        performSuspending(client, true, false, UtilityLambda(0)) as Int

    suspend fun markConflictNotified(id: Long) {
        performSuspending(client, false, true, SyncDatabaseAction(id, 0))
    }

    companion object {
        // Maps a stored name back to its ConflictStrategy constant
        @JvmStatic
        fun parseConflictStrategy(raw: String): ConflictStrategy {
            // Matching is exact and case-sensitive, with no trimming.
            return when (raw) {
                "LOCAL_WINS" -> ConflictStrategy.LOCAL_WINS
                "REMOTE_WINS" -> ConflictStrategy.REMOTE_WINS
                "MANUAL" -> ConflictStrategy.MANUAL
                // Any other text fails here, for example "local_wins".
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $raw")
            }
        }
    }
}
