package app.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned

/**
 * Audit trail for order lifecycle changes.
 *
 * Tracks who did what, when, and why:
 * - User identification
 * - Action type
 * - Timestamp
 * - Optional notes
 *
 * @param id Auto-generated ID
 * @param uuid Globally unique identifier
 * @param orderUuid Reference to the parent order
 * @param userId User ID
 * @param action Action type
 * @param timestamp When the activity occurred
 * @param notes Optional notes about the activity
 * @param organisationId Organization ID
 * @param deviceUUID Device that created this activity
 * @param cursor Logical cursor for sync
 * @param version Version number
 * @param lastModified Timestamp of last modification
 * @param updatedBy Identifier of the user/device that last modified this record
 * @param createdAt Timestamp when entity was created
 */
@Keep
@Entity(
    tableName = "order_activity",
    indices = [
        Index(value = ["uuid"], unique = true),
        Index(value = ["order_uuid"]),
        Index(value = ["user_id"]),
        Index(value = ["timestamp"]),
        Index(value = ["action"]),
    ],
)
/**
 * Unlike JournalEntryEntity, id has no default, so callers pass 0 for Room to generate one on
 * insert. A uuid that is already stored conflicts with the unique index. The timestamp field holds
 * when the activity occurred and is separate from createdAt, and both must be supplied.
 */
data class OrderActivityEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val uuid: String,
    @ColumnInfo(name = "order_uuid")
    val orderUuid: String,
    @ColumnInfo(name = "user_id")
    val userId: String,
    val action: String,
    val timestamp: Long,
    val notes: String?,
    @ColumnInfo(name = "organisation_id")
    val organisationId: String?,
    val deviceUUID: String?,
    @ColumnInfo(name = "cursor")
    val cursor: Long?,
    override val version: Int,
    override val lastModified: Long,
    val updatedBy: String?,
    val createdAt: Long,
) : Versioned
