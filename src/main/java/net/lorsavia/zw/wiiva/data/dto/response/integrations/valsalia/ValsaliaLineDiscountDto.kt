/*
 * Holds one entry of a line item's line_discounts list, where percentage may be null.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

data class ValsaliaLineDiscountDto(
    val id: String,
    val type: String,
    val name: String,
    val percentage: Double?,
    val money_amount: Double
)
