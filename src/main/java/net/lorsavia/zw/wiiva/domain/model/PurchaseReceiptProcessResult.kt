package net.lorsavia.zw.wiiva.domain.model

/**
 * Result from processing a purchase receipt.
 */
data class PurchaseReceiptProcessResult(
    val receiptData: PurchaseReceiptData,
    val isDuplicate: Boolean,
    val receiptId: Long,
    val existingReceiptId: Long? = null
)
