/*
 * Carries one synced account row between JSON and the app, with Moshi generating the adapter from
 * the @Json names; uuid, version and lastModified satisfy IdentifiedVersioned.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import app.sync.IdentifiedVersioned
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountDto(
    @Json(name = "uuid") override val uuid: String,
    @Json(name = "account_type") val accountType: String,
    @Json(name = "entity_type") val entityType: String,
    @Json(name = "entity_uuid") val entityUuid: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "current_balance") val currentBalance: Double = 0.0,
    @Json(name = "organisation_id") val organisationId: String?,

    @Json(name = "device_uuid") val deviceUUID: String?,
    @Json(name = "cursor") val cursor: Long?,
    @Json(name = "version") override val version: Int,
    @Json(name = "last_modified") override val lastModified: Long,
    @Json(name = "updated_by") val updatedBy: String?,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null
) : IdentifiedVersioned
