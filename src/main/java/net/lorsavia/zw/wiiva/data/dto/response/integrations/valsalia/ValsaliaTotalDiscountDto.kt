/*
 * Holds one discount total; percentage may be null, money_amount is required.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

data class ValsaliaTotalDiscountDto(
    val id: String,
    val type: String,
    val name: String,
    val percentage: Double?,
    val money_amount: Double
)
