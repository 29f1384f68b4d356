/*
 * Defines the Room row for the "receipts" table, which also takes part in sync through the
 * Versioned version and lastModified values. Nested receipt data (lines, taxes, payments, device
 * signature, validation errors, buyer and credit/debit note data) is held as JSON text rather than
 * in separate tables, so readers must parse it themselves. Lookups by organisation, invoice
 * number, status, customer, cashier and proforma number are backed by indices.
 */
package net.lorsavia.zw.wiiva.data.local.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.sync.Versioned
import java.math.BigDecimal

/**
 * Keeps the class and its members from being removed or renamed when the app is shrunk.
 */
@Keep
@Entity(
    tableName = "receipts",
    indices = [
        Index("organisationId"),
        Index("invoiceNo"),
        Index("status"),
        Index("customerUuid"),
        Index("cashierUuid"),
        Index("proformaNumber")
    ]
)
/**
 * An id of 0 lets Room assign the key on insert. The lastModified default is read from the clock
 * only when an instance is constructed without it, and copy() keeps the old value unless one is
 * passed. SQL queries must use server_synced_at and server_submitted_at for submissionDate and
 * serverDate.
 */
data class ReceiptEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val uuid: String,

    val integrationUniqueKey: String?,

    val integrationSource: String?,

    val externalId: String?,

    val storeId: String?,

    val receiptType: String,
    val receiptCurrency: String,
    val receiptCounter: Int,
    val receiptGlobalNo: Int,
    val invoiceNo: String,
    
    val receiptDate: Long,
    val receiptLinesTaxInclusive: Boolean,
    
    @ColumnInfo(defaultValue = "0.0")
    val receiptTotal: BigDecimal,
    
    val receiptPrintForm: String?,
    val receiptNotes: String?,
    val originalReceiptGlobalNo: Int?,
    
    val buyerDataJson: String?,
    val creditDebitNoteJson: String?,
    
    // Serialized JSON fields
    val receiptLinesJson: String,
    val receiptTaxesJson: String,
    val receiptPaymentsJson: String,
    val receiptDeviceSignatureJson: String,
    
    val fiscalDayNo: Int,
    val validationErrorsJson: String,
    
    val status: String,
    val serverReceiptId: Long?,
    @androidx.room.ColumnInfo(name = "server_synced_at")
    val submissionDate: Long? = null,
    @androidx.room.ColumnInfo(name = "server_submitted_at")
    val serverDate: Long? = null,
    val errorMessage: String?,
    val organisationId: String? = null,
    val deviceUUID: String? = null,
    
    val cursor: Long? = null,

    @get:androidx.annotation.Keep
    override val version: Int = 1,

    @get:androidx.annotation.Keep
    override val lastModified: Long = System.currentTimeMillis(),
    val updatedBy: String? = null,

    @ColumnInfo(index = true)
    val customerUuid: String? = null,

    @ColumnInfo(index = true)
    val balanceAccountUuid: String? = null,

    @ColumnInfo(index = true)
    val cashierUuid: String? = null,
    val cashierName: String? = null,

    @ColumnInfo(index = true)
    val proformaNumber: String? = null,

    val unknownStatusPayload: String? = null,
    val unknownResolvedAt: Long? = null,
    val unknownResolution: String? = null,

    val prinezoValidationErrors: String? = null,
    val vatInclusionMethod: String? = null
) : Versioned
