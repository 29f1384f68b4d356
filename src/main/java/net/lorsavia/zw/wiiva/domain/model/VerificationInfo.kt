package net.lorsavia.zw.wiiva.domain.model

/**
 * Verification details of a sale.
 *
 * @param qrCodeUrl The QR code URL
 */
data class VerificationInfo(
    val qrCodeUrl: String,
    val verificationCode: String,
    val verificationUrl: String,
    val validationId: String?,
    val validationSecurityCode: String?
)
