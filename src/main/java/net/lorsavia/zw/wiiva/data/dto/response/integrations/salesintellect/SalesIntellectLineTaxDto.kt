package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

/**
 * A tax applied to one line of a Sales Intellect receipt, with the same keys as a receipt-level
 * tax (SalesIntellectTaxDto). Every key may be missing, so Moshi's reflective adapter reads it with
 * the defaults below.
 */
data class SalesIntellectLineTaxDto(
    val id: String? = null,
    val tax_code: String? = null,
    val tax_name: String? = null,
    val type: String? = null,
    val money_amount: Any? = null,
    val rate: Any? = null,
)
