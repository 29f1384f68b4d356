package app.db.entity

/** The status of a scanned purchase receipt (ReceiptStatus2) under the name its dropdown uses. */
typealias ReceiptStatus = ReceiptStatus2
