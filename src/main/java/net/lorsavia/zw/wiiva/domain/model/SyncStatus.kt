/*
 * Per-table sync progress: optional last timestamp and cursor, status text starting at IDLE, an
 * error message, and record counts.
 */
package net.lorsavia.zw.wiiva.domain.model

data class SyncStatus(
    val id: Long = 0,
    val tableName: String,
    val lastSyncTimestamp: Long? = null,
    val lastSyncCursor: Long? = null,
    val syncStatus: String = "IDLE",
    val errorMessage: String? = null,
    val recordsSynced: Int = 0,
    val recordsPending: Int = 0
)
