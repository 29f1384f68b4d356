/*
 * Carries one currency exchange-rate row between the app and the remote store as JSON, with Moshi
 * mapping each snake_case key to a property. The uuid, version and lastModified fields fulfil
 * IdentifiedVersioned.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.sync.IdentifiedVersioned

/**
 * The generated adapter rejects a payload where any non-null field, such as rate or toCurrency, is
 * missing or null. Only the nullable fields may be absent.
 */
@JsonClass(generateAdapter = true)
data class ExchangeRateDto(
    @Json(name = "uuid") override val uuid: String,
    @Json(name = "organisation_id") val organisationId: String?,
    @Json(name = "device_uuid") val deviceUuid: String?,
    @Json(name = "from_currency") val fromCurrency: String,
    @Json(name = "to_currency") val toCurrency: String,
    @Json(name = "rate") val rate: Double,
    @Json(name = "effective_from") val effectiveFrom: Long?,
    @Json(name = "effective_to") val effectiveTo: Long?,
    @Json(name = "created_at") val createdAt: Long?,
    @Json(name = "updated_at") val updatedAt: Long?,
    @Json(name = "deleted_at") val deletedAt: Long?,
    @Json(name = "cursor") val cursor: Long?,
    @Json(name = "version") override val version: Int,
    @Json(name = "last_modified") override val lastModified: Long,
    @Json(name = "updated_by") val updatedBy: String?,
) : IdentifiedVersioned
