/*
 * Does one write for a receipt on a connection, chosen by kind. Kind 0 inserts, falling back to
 * the replacer on a constraint failure. Kind 1 passes the receipt to the delete adapter. Any other
 * kind inserts through itemInsertAdapter and returns its id.
 */
package app.orders.store

import android.database.SQLException
import androidx.sqlite.SQLiteConnection
import app.sync.EntityInsertAdapter
import app.sync.ReceiptReplacer
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity

internal class ReceiptEntityAction(
    private val repository: SyncStatusDao,
    private val receipt: ReceiptEntity,
    private val kind: Int
) : Function1<SQLiteConnection, Any?> {
    override operator fun invoke(connection: SQLiteConnection): Any? {

        return when (kind) {
            0 -> {
                // transactionHelper is a pair whose first element is cast to EntityInsertAdapter
                // and whose second to ReceiptReplacer; any other types there fail with
                // ClassCastException.
                val holder = repository.transactionHelper
                try {
                    (holder.first as EntityInsertAdapter).insert(connection, receipt)
                } catch (e: SQLException) {
                    val message = e.message
                    // A message is needed to tell constraint failures apart, so an exception
                    // without one is rethrown unchanged.
                    if (message == null) throw e
                    // Only a unique constraint violation falls back to replacing the existing row.
                    if (!message.contains("unique", ignoreCase = true) && !message.contains("2067") && !message.contains("1555")) {
                        throw e
                    }
                    (holder.second as ReceiptReplacer).handle(connection, receipt)
                }
                Unit
            }
            1 -> {
                repository.itemDeleteAdapter.handle(connection, receipt)
                Unit
            }
            else -> repository.itemInsertAdapter.insertAndReturnId(connection, receipt)
        }

    }
}
