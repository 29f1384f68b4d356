/*
 * Describes one purchase receipt record as JSON, with a Moshi @Json name on every property so
 * snake_case keys map onto Kotlin properties. The class implements IdentifiedVersioned by
 * overriding uuid, version and lastModified, so it can be passed wherever that interface is
 * expected. It holds no logic and carries the receipt fields, the item data, the verification
 * fields and the record metadata.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.sync.IdentifiedVersioned

/**
 * Moshi generates this class's adapter at compile time. Only id, createdAt and updatedAt have
 * defaults, so JSON without those keys decodes them as null. A non-nullable property without a
 * default, such as businessName or totalUsd, must be present and non-null in the JSON, or decoding
 * fails with a JsonDataException. items_json is typed as a plain String, so this adapter does not
 * decode any structure inside it.
 */
@JsonClass(generateAdapter = true)
data class PurchaseReceiptDto(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "uuid") override val uuid: String,
    @Json(name = "business_name") val businessName: String,
    @Json(name = "tin") val tin: String,
    @Json(name = "vat_number") val vatNumber: String,
    @Json(name = "business_description") val businessDescription: String,
    @Json(name = "address") val address: String,
    @Json(name = "email") val email: String,
    @Json(name = "phone") val phone: String,
    @Json(name = "invoice_number") val invoiceNumber: String,
    @Json(name = "fiscal_day_number") val fiscalDayNumber: String,
    @Json(name = "customer_reference") val customerReference: String,
    @Json(name = "device_serial_number") val deviceSerialNumber: String,
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "date") val date: Long,
    @Json(name = "items_json") val itemsJson: String,
    @Json(name = "total_usd") val totalUsd: Double,
    @Json(name = "currency") val currency: String,
    @Json(name = "payment_method") val paymentMethod: String,
    @Json(name = "payment_amount") val paymentAmount: Double,
    @Json(name = "number_of_items") val numberOfItems: Int,
    @Json(name = "net_amount") val netAmount: Double,
    @Json(name = "vat_amount") val vatAmount: Double,
    @Json(name = "vat_percentage") val vatPercentage: Double,
    @Json(name = "gross_amount") val grossAmount: Double,
    @Json(name = "qr_code_url") val qrCodeUrl: String,
    @Json(name = "verification_code") val verificationCode: String,
    @Json(name = "verification_url") val verificationUrl: String,
    @Json(name = "validation_id") val validationId: String?,
    @Json(name = "validation_security_code") val validationSecurityCode: String?,
    @Json(name = "status") val status: String,
    @Json(name = "scanned_at") val scannedAt: Long,
    @Json(name = "approved_at") val approvedAt: Long?,
    @Json(name = "original_url") val originalUrl: String,
    @Json(name = "category") val category: String,
    @Json(name = "organisation_id") val organisationId: String?,
    @Json(name = "device_uuid") val deviceUUID: String?,
    @Json(name = "cursor") val cursor: Long?,
    @Json(name = "version") override val version: Int,
    @Json(name = "last_modified") override val lastModified: Long,
    @Json(name = "updated_by") val updatedBy: String?,
    @Json(name = "created_at") val createdAt: Long? = null,
    @Json(name = "updated_at") val updatedAt: Long? = null
) : IdentifiedVersioned
