/*
 * Room table that records sync progress for a named table: last timestamp and cursor, status,
 * error text, and synced and pending counts.
 */
package app.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "syncStatus")
@Keep
data class SyncStatusEntity(
    @PrimaryKey
    val id: Long,
    val tableName: String,
    val lastSyncTimestamp: Long?,
    val lastSyncCursor: Long?,
    val syncStatus: String,
    val errorMessage: String?,
    val recordsSynced: Int,
    val recordsPending: Int,
)
