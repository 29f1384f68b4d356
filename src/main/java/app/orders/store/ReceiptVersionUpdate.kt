/*
 * Sets a receipt's version and lastModified by uuid in one UPDATE and closes the statement
 * afterwards. The version is written as given, not incremented, and an unmatched uuid changes no
 * row.
 */
package app.orders.store

import androidx.sqlite.SQLiteConnection

internal class ReceiptVersionUpdate(
    private val lastModified: Long,
    private val uuid: String,
    private val version: Int
) : Function1<SQLiteConnection, Unit> {
    override operator fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(sql = "UPDATE receipts SET version = ?, lastModified = ? WHERE uuid = ?")
        try {
            statement.bindLong(1, version.toLong())
            statement.bindLong(2, lastModified)
            statement.bindText(3, uuid)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
