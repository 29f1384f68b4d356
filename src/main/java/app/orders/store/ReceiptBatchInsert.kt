/*
 * Inserts a list of receipts through the DAO's insert adapter on one prepared statement and
 * returns the new row ids in input order. Only kind 18 exists: captured0 must be the receipts DAO,
 * captured1 the nullable receipt list, and the invoke argument an open connection.
 */
package app.orders.store

import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection as DbConnection
import app.orders.store.SyncStatusDao as ReceiptDao

// The receipts DAO's batch insert (INSERT OR IGNORE, one row id per receipt) that R8 merged into
// LambdaDispatcher (kind 18), under its own class.
class ReceiptBatchInsert(
    val captured0: Any?,
    val kind: Int,
    val captured1: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            18 -> {
                val receiptDao = captured0 as ReceiptDao
                val receipts = captured1 as List<*>?
                val connection = argument as DbConnection
                val insertAdapter = receiptDao.receiptInsertAdapter
                // A null list inserts nothing and gives an empty list.
                if (receipts == null) {
                    emptyList<Long>()
                } else {
                    buildList {
                        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id
                        // for that receipt.
                        val statement = connection.prepare("INSERT OR IGNORE INTO `receipts` (`id`,`uuid`,`integrationUniqueKey`,`integrationSource`,`externalId`,`storeId`,`receiptType`,`receiptCurrency`,`receiptCounter`,`receiptGlobalNo`,`invoiceNo`,`receiptDate`,`receiptLinesTaxInclusive`,`receiptTotal`,`receiptPrintForm`,`receiptNotes`,`originalReceiptGlobalNo`,`buyerDataJson`,`creditDebitNoteJson`,`receiptLinesJson`,`receiptTaxesJson`,`receiptPaymentsJson`,`receiptDeviceSignatureJson`,`fiscalDayNo`,`validationErrorsJson`,`status`,`serverReceiptId`,`submissionDate`,`serverDate`,`errorMessage`,`organisationId`,`deviceUUID`,`cursor`,`version`,`lastModified`,`updatedBy`,`customerUuid`,`balanceAccountUuid`,`cashierUuid`,`cashierName`,`proformaNumber`,`unknownStatusPayload`,`unknownResolvedAt`,`unknownResolution`,`prinezoValidationErrors`,`vatInclusionMethod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
                        // use closes the statement after the loop, even if a bind or step throws.
                        statement.use {
                            for (element in receipts) {
                                if (element != null) {
                                    insertAdapter.bind(statement, element)
                                    statement.step()
                                    // reset clears the executed state so the same statement can be
                                    // bound again for the next receipt.
                                    statement.reset()
                                    add(getLastInsertedRowId(connection))
                                    continue
                                }
                                // A null element gets -1, keeping the result aligned with the
                                // input: [a, null, b] gives [id of a, -1, id of b].
                                add(-1L)
                            }
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException("ReceiptBatchInsert has no kind $kind")
        }
    }
}
