/*
 * Describes one balance account record in its JSON form, binding each snake_case key to a Kotlin
 * property; uuid, version and lastModified fill the IdentifiedVersioned contract, and the Moshi
 * annotation asks for a generated adapter.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.sync.IdentifiedVersioned

/**
 * Only status, createdAt and updatedAt have defaults; the other nullable fields read as null when
 * absent, and the five non-null fields without a default are required.
 */
@JsonClass(generateAdapter = true)
data class BalanceAccountDto(
    @Json(name = "uuid") override val uuid: String,
    @Json(name = "customer_uuid") val customerUuid: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "status") val status: String = "active",
    @Json(name = "organisation_id") val organisationId: String?,
    @Json(name = "device_uuid") val deviceUUID: String?,
    @Json(name = "cursor") val cursor: Long?,
    @Json(name = "version") override val version: Int,
    @Json(name = "last_modified") override val lastModified: Long,
    @Json(name = "updated_by") val updatedBy: String?,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
) : IdentifiedVersioned
