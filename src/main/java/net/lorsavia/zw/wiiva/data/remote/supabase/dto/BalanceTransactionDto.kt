package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import app.sync.IdentifiedVersioned
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wire format of a balance transaction for Supabase sync.
 * Columns are mapped to their snake_case names through @Json.
 */
@JsonClass(generateAdapter = true)
data class BalanceTransactionDto(
    @Json(name = "uuid")                override val uuid: String,
    @Json(name = "transaction_type")    val transactionType: String,
    @Json(name = "balance_account_uuid") val balanceAccountUuid: String,
    @Json(name = "amount")              val amount: Double,
    @Json(name = "currency")            val currency: String,
    @Json(name = "reference_number")    val referenceNumber: String?,
    @Json(name = "receipt_uuid")        val receiptUuid: String?,
    @Json(name = "description")         val description: String?,
    @Json(name = "processed_at")        val processedAt: Long,
    @Json(name = "organisation_id")     val organisationId: String?,
    @Json(name = "device_uuid")         val deviceUUID: String?,
    @Json(name = "cursor")              val cursor: Long?,
    @Json(name = "version")             override val version: Int,
    @Json(name = "last_modified")       override val lastModified: Long,
    @Json(name = "updated_by")          val updatedBy: String?,
    @Json(name = "created_at")          val createdAt: String? = null,
) : IdentifiedVersioned
