package app.fiscal3

import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData

/** What reading a scanned purchase receipt gives: its data, or why it could not be read. */
sealed class ReceiptExtractionResult {
    data class Success(val data: PurchaseReceiptData) : ReceiptExtractionResult()

    data class Failure(val error: String) : ReceiptExtractionResult()
}
