package app.receipt.mapping

/**
 * How ReceiptPrinter.drawReceipt draws a receipt page: [scale] multiplies every size (1 is A4 at
 * 72 dpi), [deviceId] is printed under the seller when known, and [qrContent] is the receipt's QR
 * data, drawn as a QR code with its verification code when present.
 */
data class DemoParams(
    val scale: Float,
    val deviceId: Int?,
    val qrContent: String?
)
