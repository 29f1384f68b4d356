package app.orders.store

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.repository.InsertFeedback
import app.sync.ReceiptReplacer
import app.sync.EntityInsertAdapter
import app.sync.SyncQueryFunction
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.LambdaDispatcher

class SyncStatusDao(val database: RoomDatabase) {

    val itemInsertAdapter = EntityInsertAdapter(20)
    val itemUpdateAdapter = EntityInsertAdapter(21)
    val itemDeleteAdapter = ReceiptReplacer(15)
    val transactionHelper = Pair(EntityInsertAdapter(22), ReceiptReplacer(16))

    /**
     * Runs the batch write for [ids] and summarizes the returned row ids,
     * where -1 marks a row that was not written.
     */
    suspend fun summarizeSync(ids: List<Long>): InsertFeedback {
        // Runs as a write (not read-only) inside a transaction, so the whole batch commits or
        // rolls back together.
        val results = performSuspending(database, false, true, LambdaDispatcher(this, 18, ids)) as List<Long>

        // Calculate result statistics
        val successful = results.count { it != -1L }
        val failed = results.count { it == -1L }
        val writtenIds = results.filter { it != -1L }

        // The total is ids.size, not results.size, so it need not equal successful + failed.
        return InsertFeedback(ids.size, successful, failed, writtenIds, null)
    }

    // ================================
    // Get operations
    // ================================
    suspend fun findByTable(tableName: String): Any? {
        // Read-only and outside a transaction.
        return performSuspending(database, true, false, SqlQueries(tableName, 11))
    }

    suspend fun upsertSyncStatus(
        tableName: String,
        lastSyncTimestamp: String,
        lastSyncCursor: String,
        recordsSynced: Int,
        recordsPending: Int,
        totalRecords: Int,
        lastSyncDuration: Long
    ) {
        // Runs as a transactional write. tableName is passed last here.
        performSuspending(
            database,
            false,
            true,
            ReceiptStatusUpdate(
                lastSyncTimestamp,
                lastSyncCursor,
                recordsSynced,
                recordsPending,
                totalRecords,
                lastSyncDuration,
                tableName
            )
        )
    }

    /**
     * clearRecords, markPending and resetCursor all pass tableName first and organisationId last.
     * Only the selector value differs.
     */
    suspend fun clearRecords(organisationId: String, tableName: String) {
        performSuspending(database, false, true, SyncQueryFunction(tableName, 8, organisationId))
    }

    suspend fun markPending(organisationId: String, tableName: String) {
        performSuspending(database, false, true, SyncQueryFunction(tableName, 6, organisationId))
    }

    suspend fun resetCursor(organisationId: String, tableName: String) {
        performSuspending(database, false, true, SyncQueryFunction(tableName, 7, organisationId))
    }
}
