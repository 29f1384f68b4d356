/*
 * Defines the Room row for a customer and exposes its version and lastModified through Versioned.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned

/**
 * Only uuid is unique, so a second row with the same uuid breaks that index; the other indices
 * speed lookups and sorting but allow repeats.
 */
@Entity(
    tableName = "customer",
    indices = [
        Index(value = ["updatedBy"]),
        Index(value = ["organisationId"]),
        Index(value = ["createdAt"]),
        Index(value = ["updatedAt"]),
        Index(value = ["uuid"], unique = true)
    ]
)
/**
 * An id of 0 lets Room assign the key on insert; createdAt and updatedAt default to the clock when
 * the object is built, and copy() keeps earlier values.
 */
data class CustomerEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val uuid: String,
    val name: String,
    val phone: String? = null,
    val email: String?,
    val taxNumber: String? = null,
    val address: String? = null,
    val notes: String? = null,
    val buyerRegisterName: String? = null,
    val buyerTradeName: String? = null,
    val vatNumber: String? = null,
    val buyerTIN: String? = null,
    val phoneNo: String? = null,
    val province: String? = null,
    val city: String? = null,
    val street: String? = null,
    val houseNo: String? = null,
    val district: String? = null,
    val organisationId: String?,
    val deviceUUID: String? = null,
    val  cursor: Long?,
    override  val version: Int,
    override  val lastModified: Long,
    val updatedBy: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
):Versioned
