package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import com.squareup.moshi.Json

/**
 * Organisation Branch Select DTO for reading data from remote
 */
data class OrganisationBranchSelectDto(
    @Json(name = "id") val id: String,
    @Json(name = "org_id") val orgId: String,
    @Json(name = "name") val name: String,
    @Json(name = "address") val address: Map<String, Any>,
    @Json(name = "contacts") val contacts: Map<String, Any>?,
    @Json(name = "attributes") val attributes: String?,
    @Json(name = "created_at") val createdAt: String
)
