/*
 * Writes one BalanceAccountEntity on the given connection: kind 0 passes it to the owner's
 * limiter.handle and returns Unit, while any other kind returns what client.insertAndReturnId
 * gives back.
 */
package app.orders.store

import androidx.sqlite.SQLiteConnection
import app.db.entity.BalanceAccountEntity

internal class ConnectionWriteOrQuery(
    private val owner: CategorySyncWorker,
    private val value: BalanceAccountEntity,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(conn: SQLiteConnection): Any? {
        when (kind) {
            0 -> owner.limiter.handle(conn, value)
            else -> return owner.client.insertAndReturnId(conn, value)
        }
        return Unit
    }
}
