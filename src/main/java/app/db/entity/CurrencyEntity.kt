/*
 * Room table of currencies keyed by uuid, with a code, an optional name and symbol, default and
 * active flags, and Versioned sync metadata.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned

/**
 * currencyCode is indexed but not unique, so duplicate codes are accepted.
 */
@Entity(
    tableName = "currencies",
    indices = [
        Index("currencyCode"),
        Index(value = ["organisationId", "lastModified"])
    ]
)
data class CurrencyEntity(
    @PrimaryKey val uuid: String,
    val organisationId: String?,
    val currencyCode: String,
    val currencyName: String?,
    val symbol: String?,
    val isDefault: Boolean,
    val isActive: Boolean,
    val cursor: Long?,
    override val version: Int,
    override val lastModified: Long,
    val updatedBy: String?
) : Versioned
