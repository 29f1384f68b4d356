package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import app.sync.IdentifiedVersioned
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wire shape for a credential row. Maps snake_case → camelCase.
 */
@JsonClass(generateAdapter = true)
data class CredentialDto(
    @Json(name = "uuid") override val uuid: String,
    @Json(name = "customer_uuid") val customerUuid: String,
    @Json(name = "credential_type") val credentialType: String,
    @Json(name = "credential_value") val credentialValue: String,
    @Json(name = "status") val status: String = "active",
    @Json(name = "claimed_at") val claimedAt: Long?,
    @Json(name = "claimed_by_user_id") val claimedByUserId: String?,
    @Json(name = "organisation_id") val organisationId: String?,
    @Json(name = "device_uuid") val deviceUUID: String?,
    @Json(name = "cursor") val cursor: Long?,
    @Json(name = "version") override val version: Int,
    @Json(name = "last_modified") override val lastModified: Long,
    @Json(name = "updated_by") val updatedBy: String?,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
) : IdentifiedVersioned
