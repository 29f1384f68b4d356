/*
 * Room table holding one override record per buyer TIN, with optional name, VAT, contact and
 * address fields and sync metadata for incremental sync per organisation.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * buyerTIN is unique across the whole table, not per organisation, so a second row with the same
 * TIN fails the constraint.
 */
@Entity(
    tableName = "buyer_overrides",
    indices = [
        Index(value = ["buyerTIN"], unique = true),
        Index(value = ["organisationId"]),
        Index(value = ["organisationId", "lastModified"]), // Composite for incremental sync
        Index(value = ["updatedBy"]),
        Index(value = ["cursor"])
    ]
)
data class BuyerOverrideEntity(
    @PrimaryKey val id: String,
    val buyerTIN: String,
    val organisationId: String,

    val buyerRegisterName: String?,
    val buyerTradeName: String?,
    val vatNumber: String?,
    val phoneNo: String?,
    val email: String?,
    val province: String?,
    val city: String?,
    val street: String?,
    val houseNo: String?,
    val district: String?,

    val cursor: Long?,
    val version: Int,
    val lastModified: Long,

    val updatedBy: String?
)
