/*
 * Holds one tax total, with a required rate and money amount.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

data class ValsaliaTotalTaxDto(
    val id: String,
    val type: String,
    val name: String,
    val rate: Double,
    val money_amount: Double
)
