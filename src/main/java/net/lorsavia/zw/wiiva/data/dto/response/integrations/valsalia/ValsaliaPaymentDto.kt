/*
 * One payment entry whose fields are all required except payment_details, which nests
 * ValsaliaPaymentDetailsDto and may be null.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

data class ValsaliaPaymentDto(
    val payment_type_id: String,
    val name: String,
    val type: String,
    val money_amount: Double,
    val paid_at: String,
    val payment_details: ValsaliaPaymentDetailsDto?
)
