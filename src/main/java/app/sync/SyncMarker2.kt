package app.sync

import kotlinx.coroutines.flow.Flow

/**
 * The sync_outbox DAO: local changes waiting to be pushed, at most one row per entity.
 */
interface SyncMarker2 {
    /** Every pending row, oldest first. */
    suspend fun getPendingEntries(): List<OutboxEntity>

    /** The pending rows of one entity type, oldest first. */
    suspend fun backupDatabase(entityType: String): List<OutboxEntity>

    suspend fun hasPendingOutboxEntry(entityUuid: String, entityType: String): Boolean

    /** The pending row of this entity, or null. */
    suspend fun updateUuidField(entityUuid: String, entityType: String): OutboxEntity?

    /** Inserts the row and returns its id. */
    suspend fun insert(entity: OutboxEntity): Long

    /** Rewrites the stored row with the entity's id. */
    suspend fun update(entity: OutboxEntity)

    suspend fun deleteById(id: Long)

    /** Counts one more failed push and records its error. */
    suspend fun incrementRetryCount(id: Long, error: String?)

    /** Records the error of a push without counting it. */
    suspend fun updateLastError(id: Long, error: String?)

    /** The number of pending rows, emitted again whenever the outbox changes. */
    fun getPendingOutboxCountFlow(): Flow<Int>
}
