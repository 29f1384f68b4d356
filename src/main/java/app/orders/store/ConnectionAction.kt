package app.orders.store

import androidx.sqlite.SQLiteConnection
import app.db.entity.CustomerEntity
import tc.c
import tc.d

/**
 * Writes [entity] through the DAO's adapters: [kind] 0 inserts, any other kind
 * runs the delete-or-update adapter.
 */
class ConnectionAction(
    val dao: UserRemoteSource,
    val entity: CustomerEntity,
    val kind: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(d: SQLiteConnection): Any? {
        return when (kind) {
            // Kind 0 returns the insertion adapter's result. Every other kind returns Unit after
            // the delete-or-update call.
            0 -> dao.client.d(d, entity)
            else -> {
                dao.limiter.c(d, entity)
                Unit
            }
        }
    }
}
