/*
 * Defines one row of the Room table sync_outbox: an operation on an entity named by uuid and type,
 * with its payload, base version and retry details.
 */
package app.sync

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate set, Room assigns a new id on insert when id is left at its default of 0.
 */
@Entity(tableName = "sync_outbox")
data class OutboxEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val entityUuid: String,
    val entityType: String,
    val operation: OutboxOperation,
    val payload: String,
    val baseVersion: Int,
    val baseLastModified: Long,
    val updatedBy: String?,
    val deviceUUID: String?,
    val createdAt: Long,
    val retryCount: Int = 0,
    val lastError: String? = null,
)
