/*
 * Holds one discount plan record read from JSON; every field, amounts included, is a required
 * non-null string.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SalesIntellectDiscountDto(
    val plan_id: String,
    val plan_name: String,
    val discount_type: String,
    val discount_value: String,
    val money_amount: String,
)
