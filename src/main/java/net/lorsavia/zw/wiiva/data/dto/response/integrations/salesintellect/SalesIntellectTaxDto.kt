/*
 * Holds one tax entry with six nullable fields that all default to null. money_amount and rate are
 * typed Any, so they accept any JSON value.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SalesIntellectTaxDto(
    val id: String? = null,
    val tax_code: String? = null,
    val tax_name: String? = null,
    val type: String? = null,
    val money_amount: Any? = null,
    val rate: Any? = null,
)
