/*
 * Room table of cashiers, each with a numeric id, a uuid, a stored PIN hash, a role, an active
 * flag and Versioned sync metadata.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned

/**
 * The isActive index serves filtering by active state; organisationId is nullable, so a cashier
 * row can exist with no organisation.
 */
@Entity(
    tableName = "cashiers",
    indices = [
        Index(value = ["organisationId"]),
        Index(value = ["organisationId", "lastModified"]), // Composite for incremental sync
        Index(value = ["updatedBy"]),
        Index(value = ["cursor"]),
        Index(value = ["isActive"])
    ]
)
data class CashierEntity(
    @PrimaryKey val id: Long,
    val uuid: String,
    val organisationId: String?,
    val name: String,
    val pinHash: String,
    val isActive: Boolean,
    val role: String,
    val createdAt: Long,
    val updatedAt: Long,
    val cursor: Long?,
    override val version: Int,
    override val lastModified: Long,
    val updatedBy: String?
) : Versioned
