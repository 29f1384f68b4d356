package app.orders.store

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.repository.InsertResult
import app.sync.ReceiptReplacer
import app.sync.EntityInsertAdapter
import app.sync.SyncQueryFunction
import app.sync.getReceiptByUuid
import kotlinx.coroutines.flow.Flow
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity

class SyncStatusDao(val database: RoomDatabase) {

    val itemInsertAdapter = EntityInsertAdapter(20)
    val itemUpdateAdapter = EntityInsertAdapter(21)
    val itemDeleteAdapter = ReceiptReplacer(15)
    val transactionHelper = Pair(EntityInsertAdapter(22), ReceiptReplacer(16))

    /**
     * Runs the batch write for [ids] and summarizes the returned row ids,
     * where -1 marks a row that was not written.
     */
    suspend fun summarizeSync(ids: List<*>): InsertResult {
        // Runs as a write (not read-only) inside a transaction, so the whole batch commits or
        // rolls back together.
        val results = performSuspending(database, false, true, ReceiptBatchInsert(this, 18, ids)) as List<Long>

        // Calculate result statistics
        val successful = results.count { it != -1L }
        val failed = results.count { it == -1L }
        val writtenIds = results.filter { it != -1L }

        // The total is ids.size, not results.size, so it need not equal successful + failed.
        return InsertResult(ids.size, successful, failed, writtenIds, null)
    }

    // ================================
    // Get operations
    // ================================
    suspend fun findByTable(tableName: String): ReceiptEntity? {
        // Read-only and outside a transaction.
        return performSuspending(database, true, false, SqlQueries(tableName, 11)) as ReceiptEntity?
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
     * clearRecords, markPending and resetCursor each write one column of the receipt whose uuid
     * comes first: its status, its unknown-status payload and its validation errors.
     */
    suspend fun clearRecords(organisationId: String, statusToPreserve: String) {
        performSuspending(database, false, true, SyncQueryFunction(statusToPreserve, 8, organisationId))
    }

    suspend fun markPending(organisationId: String, tableName: String) {
        performSuspending(database, false, true, SyncQueryFunction(tableName, 6, organisationId))
    }

    suspend fun resetCursor(organisationId: String, tableName: String) {
        performSuspending(database, false, true, SyncQueryFunction(tableName, 7, organisationId))
    }

    // ================================
    // Receipt reads and writes
    // ================================

    /** The receipt with this global number, or null. */
    suspend fun findByGlobalNo(globalNo: Int): ReceiptEntity? =
        performSuspending(database, true, false, LocalQueryRunner(globalNo, 2)) as ReceiptEntity?

    /**
     * The receipt with this global number, or null; of several, the fiscalised one (a receipt
     * that the authority refuses keeps its number, and the next receipt is given it again).
     */
    suspend fun findByIndex(globalNo: Int): ReceiptEntity? {
        val _sql = "SELECT * FROM receipts WHERE receiptGlobalNo = ? ORDER BY status = ? DESC LIMIT 1"
        return performSuspending(database, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, globalNo.toLong())
                _stmt.bindText(2, "FISCALISED")
                if (_stmt.step()) readReceiptEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /** The receipt with this uuid, or null. */
    suspend fun findByUuid(uuid: String): ReceiptEntity? = findByTable(uuid)

    /** The receipt with this row id, or null. */
    suspend fun findById(id: Long): ReceiptEntity? {
        val _sql = "SELECT * FROM receipts WHERE id = ? LIMIT 1"
        return performSuspending(database, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, id)
                if (_stmt.step()) readReceiptEntity(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /** The receipts of the fiscal day whose status is one of [statuses], in global number order. */
    suspend fun findByFiscalDayAndStatuses(fiscalDayNo: Int, statuses: List<String>): List<ReceiptEntity> {
        val _sql = StringBuilder("SELECT * FROM receipts WHERE fiscalDayNo = ? AND status IN (")
        statuses.indices.joinTo(_sql, ",") { "?" }
        _sql.append(") ORDER BY receiptGlobalNo ASC")
        return performSuspending(database, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql.toString())
            try {
                _stmt.bindLong(1, fiscalDayNo.toLong())
                var _argIndex = 2
                for (status in statuses) {
                    _stmt.bindText(_argIndex, status)
                    _argIndex++
                }
                val _result = mutableListOf<ReceiptEntity>()
                while (_stmt.step()) {
                    _result.add(readReceiptEntity(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /** The fiscalised receipt with the highest global number in the fiscal day, or null. */
    suspend fun findLastInFiscalDay(fiscalDayNo: Int): ReceiptEntity? =
        performSuspending(database, true, false, LocalQueryRunner(fiscalDayNo, 1)) as ReceiptEntity?

    /** The credit and debit notes issued against the receipt with this global number. */
    suspend fun findNotesForReceipt(originalReceiptGlobalNo: Int): List<ReceiptEntity> =
        performSuspending(database, true, false, LocalQueryRunner(originalReceiptGlobalNo, 3)) as List<ReceiptEntity>

    /** Receipts with this status, emitted again whenever the receipts table changes. */
    fun observeByStatus(status: String): Flow<List<ReceiptEntity>> =
        createFlow(database, false, arrayOf("receipts"), SqlQueries(status, 12)) as Flow<List<ReceiptEntity>>

    /** Receipts dated within [from, to] (both inclusive) with this status, newest first. */
    fun observeInDateRange(from: Long, to: Long, status: String): Flow<List<ReceiptEntity>> =
        createFlow(database, false, arrayOf("receipts"), ReceiptPrintQuery(0, from, to, status)) as Flow<List<ReceiptEntity>>

    /** Receipts dated within [from, to] (both inclusive), newest first. */
    fun observeInDateRange(from: Long, to: Long): Flow<List<ReceiptEntity>> =
        createFlow(database, false, arrayOf("receipts"), ReportQuery(0, from, to)) as Flow<List<ReceiptEntity>>

    /** Counts and totals of fiscalised and validated receipts by type. */
    suspend fun getSummary(): ReceiptsSummaryEntity =
        performSuspending(database, true, false, DatabaseQueryLambda(4)) as ReceiptsSummaryEntity

    /** The same counts and totals over the receipts dated within [from, to] (both inclusive). */
    suspend fun getReceiptSummary(from: Long, to: Long): ReceiptsSummaryEntity =
        performSuspending(database, true, false, DatabaseQueryLambda(4, from, to)) as ReceiptsSummaryEntity

    /** Inserts the receipt and returns its new row id. */
    suspend fun insert(receipt: ReceiptEntity): Long =
        performSuspending(database, false, true, ReceiptEntityAction(this, receipt, 2)) as Long

    /** Rewrites the stored row with the receipt's id. */
    suspend fun update(receipt: ReceiptEntity) {
        performSuspending(database, false, true, ReceiptEntityAction(this, receipt, 1))
    }

    /** Inserts the receipt, or updates the stored one when it already exists. */
    suspend fun upsertReceipt(receipt: ReceiptEntity) {
        performSuspending(database, false, true, ReceiptEntityAction(this, receipt, 0))
    }

    /**
     * Inserts the receipts that are not stored yet and skips the others; the result counts both
     * and lists the new row ids.
     */
    suspend fun insertBatch(receipts: List<ReceiptEntity>): InsertResult = summarizeSync(receipts)

    /**
     * Stores a receipt taken over from another device as it was there (upsertReceipt), under the
     * row id this device holds for its uuid or a new one, as the cloud pull stores a receipt: a
     * receipt of this device's own with the same row id stays.
     */
    suspend fun insertReceiptAndUpdateCounter(receipt: ReceiptEntity) = upsertReceipt(receipt.copy(id = getReceiptByUuid(receipt.uuid)?.id ?: 0L))

    /** The INSERT OR IGNORE adapter that a batch insert binds each receipt with. */
    val receiptInsertAdapter: EntityInsertAdapter
        get() = itemUpdateAdapter
}
