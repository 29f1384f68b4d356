package app.orders.store

import androidx.room.util.performSuspending
import app.db.entity.SyncStatusEntity

// The sync_status DAO calls (SessionRemoteSource), one row per synced table, in the form the
// cloud sync makes them.

/** The sync state of the table, or null before its first sync. */
suspend fun SessionRemoteSource.findSyncStatus(tableName: String): SyncStatusEntity? =
    performSuspending(client, true, false, SqlQueries(tableName, 14)) as SyncStatusEntity?

/** Sets the table's sync status and error message, creating its row on the first call. */
suspend fun SessionRemoteSource.sendRecord(tableName: String, syncStatus: String, errorMessage: String?) {
    performSuspending(client, false, true, LedgerQuery(2, tableName, syncStatus, errorMessage))
}

/** Sets the table's sync status and clears its error message. */
suspend fun SessionRemoteSource.sendRecordShort(tableName: String, syncStatus: String) =
    sendRecord(tableName, syncStatus, null)

/** Writes the counts, time and cursor of the table's last sync run. */
suspend fun SessionRemoteSource.updateSyncStats(
    recordsSynced: Int,
    recordsPending: Int,
    lastSyncTimestamp: Long,
    lastSyncCursor: Long,
    tableName: String
) {
    val _sql = "UPDATE sync_status SET recordsSynced = ?, recordsPending = ?, lastSyncTimestamp = ?, lastSyncCursor = ? WHERE tableName = ?"
    performSuspending(client, false, true) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindLong(1, recordsSynced.toLong())
            _stmt.bindLong(2, recordsPending.toLong())
            _stmt.bindLong(3, lastSyncTimestamp)
            _stmt.bindLong(4, lastSyncCursor)
            _stmt.bindText(5, tableName)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
