/*
 * Room table of credentials tied to a customer by customerUuid, each with a type, value and
 * status, an optional claim record, tenant fields and Versioned sync metadata.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned

/**
 * Indexes on customerUuid and status serve lookups by owner or by state; claimedAt and
 * claimedByUserId are nullable independently of each other.
 */
@Entity(
    tableName = "credentials",
    indices = [
        Index(value = ["customerUuid"]),
        Index(value = ["organisationId"]),
        Index(value = ["organisationId", "lastModified"]), // Composite for incremental sync
        Index(value = ["updatedBy"]),
        Index(value = ["status"]),
        Index(value = ["cursor"])
    ]
)
data class CredentialEntity(
    @PrimaryKey val id: Long,
    val uuid: String,
    val customerUuid: String,
    val credentialType: String,
    val credentialValue: String,
    val status: String,
    val claimedAt: Long?,
    val claimedByUserId: String?,

    // Multi-Tenant Fields
    val organisationId: String?,
    val deviceUUID: String?,

    // Sync Metadata
    val cursor: Long?,
    override val version: Int,
    override val lastModified: Long,
    val updatedBy: String?,

    val createdAt: Long,
    val updatedAt: Long
) : Versioned
