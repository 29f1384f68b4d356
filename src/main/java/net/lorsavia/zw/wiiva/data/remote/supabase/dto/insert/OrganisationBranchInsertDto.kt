/*
 * Carries the fields for inserting an organisation branch; address is a required map of nullable
 * strings, while contacts and attributes may be null.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert

import com.squareup.moshi.Json

data class OrganisationBranchInsertDto(
    @Json(name = "org_id") val orgId: String,
    @Json(name = "name") val name: String,
    @Json(name = "address") val address: Map<String, String?>,
    @Json(name = "contacts") val contacts: Map<String, String?>?,
    @Json(name = "attributes") val attributes: Map<String, Any>? = null
)
