package net.lorsavia.zw.wiiva.data.remote.supabase.dto.update

import com.squareup.moshi.Json

/**
 * Update DTO for organization rows.
 *
 * All fields are nullable — only non-null fields are sent in the update payload.
 * Pass null for any field you do not want to change.
 *
 * @property name         New display name, or null to leave unchanged.
 * @property countryCode  Country code, or null to leave unchanged.
 */
data class OrganizationUpdateDto(

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "country_code")
    val countryCode: String? = null,

    /** Replacement attributes blob, or null to leave unchanged. */
    @Json(name = "attributes")
    val attributes: Map<String, Any?>? = null,
)
