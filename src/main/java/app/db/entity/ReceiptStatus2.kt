package app.db.entity

/**
 * Review state of a scanned purchase receipt. The order of the constants is the order that
 * ApprovalStatusRepository.toWireName relies on; the stored and sent form is the constant's name.
 */
enum class ReceiptStatus2 {
    PENDING,
    APPROVED,
    REJECTED,
    PROCESSED
}
