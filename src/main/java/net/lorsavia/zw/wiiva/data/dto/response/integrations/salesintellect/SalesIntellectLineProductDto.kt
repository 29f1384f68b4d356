/*
 * Holds one product line of a SalesIntellect response: identifiers and names, quantity, price and
 * money totals, a note, and nested tax and modifier lists. Every property is declared non-null.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SalesIntellectLineProductDto(
    val product_id: String,
    val product_code: String,
    val product_name: String,
    val category_id: String,
    val category_name: String,
    val quantity: Int,
    val price: Double,
    val gross_total_money: Double,
    val total_discount: Double,
    val total_money: Double,
    val cost: Double,
    val cost_total: Double,
    val line_note: String,
    val line_taxes: List<SalesIntellectLineTaxDto>,
    val line_modifiers: List<SalesIntellectLineModifierDto>
)
