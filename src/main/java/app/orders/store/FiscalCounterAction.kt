/*
 * Does one write for a fiscal counter on a connection: kind 0 inserts through client and returns
 * the new id, and any other kind passes it to limiter.handle and returns Unit.
 */
package app.orders.store

import androidx.sqlite.SQLiteConnection
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity

internal class FiscalCounterAction(
    private val repository: ProfileSyncWorker,
    private val counter: FiscalCounterEntity,
    private val kind: Int
) : Function1<SQLiteConnection, Any?> {
    override operator fun invoke(connection: SQLiteConnection): Any? {
        return when (kind) {
            0 -> repository.client.insertAndReturnId(connection, counter)
            else -> { repository.limiter.handle(connection, counter); Unit }
        }
    }
}
