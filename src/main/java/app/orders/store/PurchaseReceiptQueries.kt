package app.orders.store

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.db.entity.PurchaseReceiptEntity
import app.db.entity.ReceiptStatus2
import kotlinx.coroutines.flow.Flow

// The purchase_receipts DAO calls (ApprovalStatusRepository), in the form its repository makes
// them, on the DAO's adapters and query classes.

/** The receipt already scanned with this VAT number and verification code, or null. */
suspend fun ApprovalStatusRepository.existingReceiptForSave(vatNumber: String, verificationCode: String): PurchaseReceiptEntity? {
    val _sql = "SELECT * FROM purchase_receipts WHERE vatNumber = ? AND verificationCode = ? LIMIT 1"
    return performSuspending(client, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, vatNumber)
            _stmt.bindText(2, verificationCode)
            if (_stmt.step()) readPurchaseReceiptEntity(_stmt) else null
        } finally {
            _stmt.close()
        }
    }
}

/** Inserts the receipt and returns its new row id. */
suspend fun ApprovalStatusRepository.insertStatus(receipt: PurchaseReceiptEntity): Long =
    performSuspending(client, false, true, TransactionDaoAction(this, receipt, 0)) as Long

/** The receipt with this row id, or null. */
suspend fun ApprovalStatusRepository.whereId(id: Long): PurchaseReceiptEntity? =
    performSuspending(client, true, false, PurchaseReceiptById(id, this)) as PurchaseReceiptEntity?

/** Deletes the stored receipt with the receipt's id. */
suspend fun ApprovalStatusRepository.deleteStatus(receipt: PurchaseReceiptEntity) {
    performSuspending(client, false, true, TransactionDaoAction(this, receipt, 2))
}

/** Sets the status of the receipt with this row id, and when it was approved. */
suspend fun ApprovalStatusRepository.updateStatus(id: Long, status: ReceiptStatus2, approvedAt: Long?) {
    val _sql = "UPDATE purchase_receipts SET status = ?, approvedAt = ? WHERE id = ?"
    performSuspending(client, false, true) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, ApprovalStatusRepository.toWireName(status))
            if (approvedAt == null) {
                _stmt.bindNull(2)
            } else {
                _stmt.bindLong(2, approvedAt)
            }
            _stmt.bindLong(3, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}

/**
 * The receipts approved, or else scanned, within [from, to), newest first; a null status or
 * currency keeps every receipt. Emitted again whenever the table changes.
 */
@Suppress("UNCHECKED_CAST")
fun ApprovalStatusRepository.observeReceipts(
    from: Long,
    to: Long,
    status: ReceiptStatus2?,
    statusText: String?,
    currency: String?
): Flow<List<PurchaseReceiptEntity>> =
    createFlow(client, false, arrayOf("purchase_receipts"), PurchaseReceiptSearch(from, to, status, this, statusText, currency))
