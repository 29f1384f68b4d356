/*
 * Room table of categories keyed by uuid, carrying a name, a colour and Versioned sync metadata
 * scoped by organisation.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned

/**
 * createdAt and deletedAt are nullable; version has its own index apart from the organisation and
 * lastModified composite.
 */
@Entity(
    tableName = "categories",
    indices = [
        Index("organisationId"),
        Index(value = ["organisationId", "lastModified"]), // Composite for incremental sync
        Index("version"),
        Index("updatedBy"),
        Index("cursor")
    ]
)
data class CategoryEntity(
    @PrimaryKey val uuid: String,
    val organisationId: String?,
    val name: String,
    val color: String,
    val createdAt: Long?,
    val deletedAt: Long?,
    val cursor: Long?,
    override val version: Int,
    override val lastModified: Long,
    val updatedBy: String?
) : Versioned
