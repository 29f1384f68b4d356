/*
 * Optional card details for one payment; every field is nullable, so any of them may be missing.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.valsalia

data class ValsaliaPaymentDetailsDto(
    val authorization_code: String?,
    val reference_id: String?,
    val entry_method: String?,
    val card_company: String?,
    val card_number: String?
)
