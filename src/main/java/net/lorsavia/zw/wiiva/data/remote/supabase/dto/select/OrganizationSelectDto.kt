/*
 * Moshi-bound organisation row whose business type arrives as raw text and is resolved to
 * BusinessType on demand.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import com.squareup.moshi.Json
import net.lorsavia.zw.wiiva.domain.model.BusinessType

data class OrganizationSelectDto(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "business_type") val businessTypeRaw: String?,
    @Json(name = "is_suspended") val isSuspended: Boolean?,
    @Json(name = "country_code") val countryCode: String?,
    @Json(name = "attributes") val attributes: Map<String, Any>?
) {
    /**
     * Matches enum constant names ignoring case and is recomputed on each read; null or unmatched
     * text yields null rather than an error.
     */
    val businessType: BusinessType?
        get() = businessTypeRaw?.let { raw ->
            BusinessType.entries.firstOrNull { it.name.equals(raw, ignoreCase = true) }
        }
}
