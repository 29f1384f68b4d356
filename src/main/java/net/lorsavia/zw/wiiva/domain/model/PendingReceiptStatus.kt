/*
 * The four states a PendingReceipt can hold; new receipts default to PENDING.
 */
package net.lorsavia.zw.wiiva.domain.model

enum class PendingReceiptStatus {
    PENDING,
    PROCESSING,
    COMPLETED,
    ERROR
}
