/*
 * Moshi-bound shape of an organisation tax profile row, mapping snake_case column names to
 * camelCase properties.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto.select

import com.squareup.moshi.Json

/**
 * Only id, orgId and updatedAt are non-null; the other fields, including the attributes map, may
 * be null.
 */
data class OrganisationTaxProfileSelectDto(
    @Json(name = "id") val id: String,
    @Json(name = "org_id") val orgId: String,
    @Json(name = "tin") val tin: String?,
    @Json(name = "vat_number") val vatNumber: String?,
    @Json(name = "country_code") val countryCode: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "effective_from") val effectiveFrom: String?,
    @Json(name = "updated_at") val updatedAt: String,
    @Json(name = "attributes") val attributes: Map<String, Any>?
)
