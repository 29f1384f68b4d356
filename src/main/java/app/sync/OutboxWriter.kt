/*
 * Implements OutboxDao over a Room database by handing each operation to a small function object,
 * chosen by an integer kind, and running it through Room's performSuspending. Reads pass read-only
 * true without a transaction, and writes pass read-only false inside a transaction. Retry and
 * error updates run the sync_outbox statements of SqlUpdateAction kinds 0 and 1. The pending count
 * is exposed as a Flow that Room reruns when sync_outbox changes.
 */
package app.sync

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

class OutboxWriter(val database: RoomDatabase) : OutboxDao {
    val insertAdapter = EntityInsertAdapter(2, this)
    val updateAdapter = ReceiptReplacer(0, this)

    override suspend fun deleteById(id: Long) {
        performSuspending(database, false, true, SyncDatabaseAction(id, 1))
    }

    /**
     * Returns a single matching entry or null, through SyncQueryFunction kind 2; kind 1 of the
     * same class answers hasPendingOutboxEntry.
     */
    override suspend fun updateUuidField(entityUuid: String, entityType: String): OutboxEntity? {
        return performSuspending(database, true, false, SyncQueryFunction(2, this, entityUuid, entityType)) as OutboxEntity?
    }

    override suspend fun insert(entity: OutboxEntity): Long {
        // Action mode 0 returns a Long, while update uses mode 1 and returns nothing.
        return performSuspending(database, false, true, DatabaseTransactionAction(this, entity, 0)) as Long
    }

    override suspend fun update(entity: OutboxEntity) {
        performSuspending(database, false, true, DatabaseTransactionAction(this, entity, 1))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getPendingEntries(): List<OutboxEntity> =
        performSuspending(database, true, false, OutboxQueueQuery(0, this)) as List<OutboxEntity>

    @Suppress("UNCHECKED_CAST")
    override suspend fun backupDatabase(entityType: String): List<OutboxEntity> =
        performSuspending(database, true, false, ConflictAndOutboxStatements(entityType, 2, this)) as List<OutboxEntity>

    override suspend fun hasPendingOutboxEntry(entityUuid: String, entityType: String): Boolean =
        performSuspending(database, true, false, SyncQueryFunction(1, this, entityUuid, entityType)) as Boolean

    /**
     * Kind 0 adds one to retryCount and writes error; a null error stores NULL rather than keeping
     * the old lastError.
     */
    override suspend fun incrementRetryCount(id: Long, error: String?) {
        performSuspending(database, false, true, SqlUpdateAction(id, error, 0))
    }

    /**
     * Kind 1 replaces only lastError and leaves retryCount as it is.
     */
    override suspend fun updateLastError(id: Long, error: String?) {
        performSuspending(database, false, true, SqlUpdateAction(id, error, 1))
    }

    /**
     * The false means no transaction; Room reruns the query each time sync_outbox is invalidated,
     * so the count follows inserts and deletes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getPendingOutboxCountFlow(): Flow<Int> =
        createFlow(database, false, arrayOf("sync_outbox"), UtilityLambda(2)) as Flow<Int>

    /** The operation stored under [value], as the row readers convert it. */
    @JvmName("parseStoredOperation")
    fun parseOperation(value: String): OutboxOperation = Companion.parseOperation(value)

    companion object {
        /** The outbox operation stored under [value]; any other text fails. */
        @JvmStatic
        fun parseOperation(value: String): OutboxOperation {
            // The match is exact and case-sensitive, so "upsert" or "UPSERT " throws
            // IllegalArgumentException.
            if (value != "UPSERT") {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
            return OutboxOperation.UPSERT
        }
    }
}
