package net.lorsavia.zw.wiiva.data.remote.supabase.dto.update

import com.squareup.moshi.Json

/**
 * Update DTO for organisation branch rows.
 *
 * All fields are nullable — only non-null fields are included in the update payload.
 */
data class OrganisationBranchUpdateDto(

    /** New branch display name, or null to leave unchanged. */
    @Json(name = "name") val name: String? = null,

    /** Replacement address map, or null to leave unchanged. */
    @Json(name = "address") val address: Map<String, String?>? = null,

    /** Replacement contacts map, or null to leave unchanged. */
    @Json(name = "contacts") val contacts: Map<String, String?>? = null,

    /** Replacement attributes blob, or null to leave unchanged. */
    @Json(name = "attributes") val attributes: Map<String, Any?>? = null,
)
