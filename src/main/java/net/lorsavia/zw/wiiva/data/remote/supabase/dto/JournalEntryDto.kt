/*
 * Carries one journal-entry row as exchanged with the remote store. Each property is bound to a
 * snake_case JSON key. Debit and credit default to 0.0 and created_at to null when absent.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.sync.IdentifiedVersioned

/**
 * Any property added, removed or reordered here must be mirrored in JournalEntryDtoJsonAdapter,
 * whose constructor lookup lists parameter types by position.
 */
@JsonClass(generateAdapter = true)
data class JournalEntryDto(
    @Json(name = "uuid") override val uuid: String,
    @Json(name = "balance_transaction_uuid") val balanceTransactionUuid: String,
    @Json(name = "account_uuid") val accountUuid: String,
    @Json(name = "debit_amount") val debitAmount: Double = 0.0,
    @Json(name = "credit_amount") val creditAmount: Double = 0.0,
    @Json(name = "currency") val currency: String,
    @Json(name = "organisation_id") val organisationId: String?,
    @Json(name = "device_uuid") val deviceUUID: String?,
    @Json(name = "cursor") val cursor: Long?,
    @Json(name = "version") override val version: Int,
    @Json(name = "last_modified") override val lastModified: Long,
    @Json(name = "updated_by") val updatedBy: String?,
    @Json(name = "created_at") val createdAt: String? = null
) : IdentifiedVersioned
