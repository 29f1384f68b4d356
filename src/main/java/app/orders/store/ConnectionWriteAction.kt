/*
 * Writes one ItemEntity on the given connection: kind 0 hands it to the owner's limiter.handle,
 * and any other kind hands it to the owner's client.insert.
 */
package app.orders.store

import androidx.sqlite.SQLiteConnection
import app.db.entity.ItemEntity

internal class ConnectionWriteAction(
    private val owner: ReceiptRemoteSource,
    private val value: ItemEntity,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(conn: SQLiteConnection) {
        when (kind) {
            0 -> owner.limiter.handle(conn, value)
            else -> owner.client.insert(conn, value)
        }
    }
}
