package net.lorsavia.zw.wiiva.domain.model

/**
 * Receipt form data
 */
data class ReceiptFormData(
    val validationId: String,
    val validationSecurityCode: String
)
