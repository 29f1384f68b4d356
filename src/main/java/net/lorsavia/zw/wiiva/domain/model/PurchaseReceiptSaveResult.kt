package net.lorsavia.zw.wiiva.domain.model

/**
 * Result from saving a purchase receipt.
 */
data class PurchaseReceiptSaveResult(
    val receiptId: Long,
    val isDuplicate: Boolean,
    val existingReceiptId: Long? = null
)
