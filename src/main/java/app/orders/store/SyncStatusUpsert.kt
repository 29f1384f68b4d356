/*
 * Inserts or updates the sync_status row for one table name in a single statement. A new row gets
 * the given timestamp, cursor and counts, with syncStatus set to 'IDLE'. When a row with that
 * tableName already exists, the conflict branch overwrites only those four values and keeps its
 * syncStatus. ON CONFLICT(tableName) needs a unique index or key on tableName.
 */
package app.orders.store

import androidx.sqlite.SQLiteConnection

internal class SyncStatusUpsert(
    private val recordsSynced: Int,
    private val recordsPending: Int,
    private val lastSyncTimestamp: Long,
    private val lastSyncCursor: Long,
    private val tableName: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(conn: SQLiteConnection) {
        val statement = conn.prepare(
            """
        INSERT INTO sync_status (tableName, lastSyncTimestamp, lastSyncCursor, recordsSynced, recordsPending, syncStatus)
        VALUES (?, ?, ?, ?, ?, 'IDLE')
        ON CONFLICT(tableName) DO UPDATE SET
            lastSyncTimestamp = ?,
            lastSyncCursor = ?,
            recordsSynced = ?,
            recordsPending = ?
    """,
        )
        try {
            statement.bindText(1, tableName)
            statement.bindLong(2, lastSyncTimestamp)
            statement.bindLong(3, lastSyncCursor)
            statement.bindLong(4, recordsSynced.toLong())
            statement.bindLong(5, recordsPending.toLong())
            // Placeholders 6 to 9 belong to the DO UPDATE half, so the same four values are bound
            // a second time, in the same order.
            statement.bindLong(6, lastSyncTimestamp)
            statement.bindLong(7, lastSyncCursor)
            statement.bindLong(8, recordsSynced.toLong())
            statement.bindLong(9, recordsPending.toLong())
            statement.step()
        } finally {
            statement.close()
        }
    }
}
