/*
 * Writes an exchange-rate entity on a connection: kind 0 inserts through dao.client, and any other
 * kind passes it to dao.limiter.handle.
 */
package app.orders.store

import androidx.sqlite.SQLiteConnection
import app.db.entity.ExchangeRateEntity

internal class ReceiptSaveAction(
    private val dao: SessionSyncWorker,
    private val receipt: ExchangeRateEntity,
    private val kind: Int
) : Function1<SQLiteConnection, Unit> {
    override operator fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> dao.client.insert(connection, receipt)
            else -> dao.limiter.handle(connection, receipt)
        }
    }
}
