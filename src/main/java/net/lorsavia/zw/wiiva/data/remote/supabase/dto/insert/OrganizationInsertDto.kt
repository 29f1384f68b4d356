package net.lorsavia.zw.wiiva.data.remote.supabase.dto.insert

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Insert DTO for Supabase organizations.
 * Attributes is a JSON object (e.g. vat_number).
 */
@JsonClass(generateAdapter = true)
data class OrganizationInsertDto(
    @Json(name = "name") val name: String,
    @Json(name = "country_code") val countryCode: String,
    @Json(name = "business_type") val businessType: String,
    @Json(name = "attributes") val attributes: Map<String, Any?>? = null
)
