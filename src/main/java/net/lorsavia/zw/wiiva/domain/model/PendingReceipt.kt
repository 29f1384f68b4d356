package net.lorsavia.zw.wiiva.domain.model

/**
 * Pending receipt awaiting processing.
 */
data class PendingReceipt(
    val id: String,
    val integrationId: String,
    val integrationName: String,
    val receiptData: Map<String, Any>,
    val timestamp: Long,
    val status: PendingReceiptStatus = PendingReceiptStatus.PENDING
)
