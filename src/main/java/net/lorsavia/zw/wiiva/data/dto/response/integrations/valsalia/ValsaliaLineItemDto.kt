/*
 * Holds one line item with its quantity, unit price, money totals, and optional variant, SKU, cost
 * and note. It also carries nested lists of taxes, discounts and modifiers, typed by the other
 * three DTOs.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

data class ValsaliaLineItemDto(
    val id: String,
    val item_id: String,
    val variant_id: String?,
    val item_name: String,
    val variant_name: String?,
    val sku: String?,
    val quantity: Double,
    val price: Double,
    val gross_total_money: Double,
    val total_money: Double,
    val cost: Double?,
    val cost_total: Double?,
    val line_note: String?,
    val line_taxes: List<ValsaliaLineTaxDto>,
    val total_discount: Double,
    val line_discounts: List<ValsaliaLineDiscountDto>,
    val line_modifiers: List<ValsaliaLineModifierDto>
)
