/*
 * Holds one entry of a line item's line_taxes list, with its rate and money amount.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

data class ValsaliaLineTaxDto(
    val money_amount: Double,
    val id: String,
    val type: String,
    val name: String,
    val rate: Double
)
