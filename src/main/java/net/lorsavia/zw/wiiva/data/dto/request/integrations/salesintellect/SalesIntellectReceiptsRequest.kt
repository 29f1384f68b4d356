/*
 * Carries a receipts query for a created-at time window, with a page size that defaults to 50 and
 * an optional cursor that stays null unless given.
 */
package net.lorsavia.zw.wiiva.data.dto.request.integrations.salesintellect

import com.squareup.moshi.Json

data class SalesIntellectReceiptsRequest(
    @Json(name = "limit") val limit: Int = 50,
    @Json(name = "created_at_min") val createdAtMin: String,
    @Json(name = "created_at_max") val createdAtMax: String,
    @Json(name = "cursor") val cursor: String? = null
)
