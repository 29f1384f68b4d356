package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

/**
 * One payment of a Sales Intellect receipt. Every key may be missing, so Moshi's reflective
 * adapter reads it with the defaults below.
 */
data class SalesIntellectPaymentDto(
    val payment_type_id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val money_amount: Double? = null,
    val paid_at: String? = null,
)
