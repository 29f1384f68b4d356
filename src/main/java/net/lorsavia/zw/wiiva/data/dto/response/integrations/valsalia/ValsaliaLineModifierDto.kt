/*
 * Holds one entry of a line item's line_modifiers list, with its option, price and money amount.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

data class ValsaliaLineModifierDto(
    val id: String,
    val modifier_option_id: String,
    val name: String,
    val option: String,
    val price: Double,
    val money_amount: Double
)
