/*
 * Describes a cashier row read from the remote service, mapping snake_case JSON keys to properties
 * and exposing uuid, version and lastModified through IdentifiedVersioned.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.sync.IdentifiedVersioned

@JsonClass(generateAdapter = true)
data class CashierResponseDto(
    @Json(name = "id") val id: String?,
    @Json(name = "uuid") override val uuid: String,
    @Json(name = "organisation_id") val organisationId: String?,
    @Json(name = "name") val name: String,
    @Json(name = "pin_hash") val pinHash: String,
    @Json(name = "is_active") val isActive: Boolean,
    @Json(name = "cursor") val cursor: Long?,
    @Json(name = "version") override val version: Int,
    @Json(name = "last_modified") override val lastModified: Long,
    @Json(name = "updated_by") val updatedBy: String?,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "role") val role: String = "CASHIER",
) : IdentifiedVersioned
