/*
 * Runs one dao call with the fixed credential entity: kind 0 returns client.d's result, and any
 * other kind calls limiter.c and returns Unit.
 */
package app.orders.store

import app.db.entity.CredentialEntity
import tc.c
import tc.d

class EntityDeleteAction(
    val dao: ReminderSyncWorker,
    val entity: CredentialEntity,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> dao.client.d(p1 as e8.a_2, entity)
        else -> {
            dao.limiter.c(p1 as e8.a_2, entity)
            Unit
        }
    }
}
