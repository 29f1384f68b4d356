/*
 * Room entity holding one purchase receipt: seller details, fiscal identifiers, BigDecimal
 * amounts, line items serialised into a single itemsJson string, and a status with scan and
 * approval times. It implements Versioned by supplying version and lastModified. The unique uuid
 * index means no two rows can share a uuid, whatever their id. organisationId is indexed for
 * per-organisation queries.
 */
package app.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned
import java.math.BigDecimal

/**
 * Room has no built-in mapping for BigDecimal, so these columns compile only with a matching
 * TypeConverter in scope.
 */
@Entity(
    tableName = "purchaseReceipts",
    indices = [
        Index(value = ["uuid"], unique = true),
        Index(value = ["organisationId"], unique = false),
    ],
)
@Keep
data class PurchaseReceiptEntity(
    @PrimaryKey
    val id: Long,
    val uuid: String,
    val businessName: String,
    val tin: String,
    val vatNumber: String,
    val businessDescription: String,
    val address: String,
    val email: String,
    val phone: String,
    val invoiceNumber: String,
    val fiscalDayNumber: String,
    val customerReference: String,
    val deviceSerialNumber: String,
    val deviceId: String,
    val date: Long,
    val itemsJson: String,
    val totalUsd: BigDecimal,
    val currency: String,
    val paymentMethod: String,
    val paymentAmount: BigDecimal,
    val numberOfItems: Int,
    val netAmount: BigDecimal,
    val vatAmount: BigDecimal,
    val vatPercentage: BigDecimal,
    val grossAmount: BigDecimal,
    val qrCodeUrl: String,
    val verificationCode: String,
    val verificationUrl: String,
    val validationId: String?,
    val validationSecurityCode: String?,
    val status: ReceiptStatus2,
    val scannedAt: Long,
    val approvedAt: Long?,
    val originalUrl: String,
    val category: String,
    val organisationId: String?,
    val deviceUUID: String?,
    val cursor: Long?,
    override val version: Int,
    override val lastModified: Long,
    val updatedBy: String?,
) : Versioned
