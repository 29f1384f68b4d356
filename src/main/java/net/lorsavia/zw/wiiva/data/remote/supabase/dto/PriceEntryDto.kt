/*
 * Describes one price entry exchanged as JSON, mapping snake_case names to Kotlin properties.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only currency is required; type defaults to RETAIL and the other fields default to null.
 */
@JsonClass(generateAdapter = true)
data class PriceEntryDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "type") val type: String = "RETAIL",
    @Json(name = "sale_amount") val saleAmount: Double? = null,
    @Json(name = "cost_amount") val costAmount: Double? = null,
    @Json(name = "effective_from") val effectiveFrom: Long? = null,
    @Json(name = "effective_to") val effectiveTo: Long? = null
)
