/*
 * Sets one receipt, found by uuid, to PENDING, and stores its invoice number, VAT inclusion
 * method, counters, fiscal day and date in a single UPDATE. A uuid that matches no row changes
 * nothing and raises no error.
 */
package app.orders.store

import androidx.sqlite.SQLiteConnection

internal class ReceiptStatusUpdate(
    private val invoiceNo: String,
    private val vatInclusionMethod: String,
    private val receiptCounter: Int,
    private val receiptGlobalNo: Int,
    private val fiscalDayNo: Int,
    private val receiptDate: Long,
    private val uuid: String
) : Function1<SQLiteConnection, Unit> {
    override operator fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(
            sql =
                """
        |
        |    UPDATE receipts 
        |    SET status = ?,
        |        invoiceNo = ?,
        |        vatInclusionMethod = ?,
        |        receiptCounter = ?, 
        |        receiptGlobalNo = ?, 
        |        fiscalDayNo = ?,
        |        receiptDate = ?
        |    WHERE uuid = ?
        |
        """.trimMargin()
        )
        try {
            // The status is always the literal PENDING, not a parameter. Bind indexes 1–8 follow
            // the order of the placeholders in the SQL.
            statement.bindText(1, "PENDING")
            statement.bindText(2, invoiceNo)
            statement.bindText(3, vatInclusionMethod)
            statement.bindLong(4, receiptCounter.toLong())
            statement.bindLong(5, receiptGlobalNo.toLong())
            statement.bindLong(6, fiscalDayNo.toLong())
            statement.bindLong(7, receiptDate)
            statement.bindText(8, uuid)
            // A single step() runs the UPDATE. The finally block closes the statement even if a
            // bind or the step throws.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
