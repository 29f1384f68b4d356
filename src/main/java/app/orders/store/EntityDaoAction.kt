/*
 * Runs one dao call with the fixed entity: kind 0 returns client.d's result, and any other kind
 * calls limiter.c and returns Unit.
 */
package app.orders.store

import app.db.entity.CashierEntity
import tc.c
import tc.d

class EntityDaoAction(
    val dao: GoalRemoteSource,
    val entity: CashierEntity,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> dao.client.d(p1 as e8.a_2, entity)
        else -> {
            entity.run { dao.limiter.c(p1 as e8.a_2, this) }
            Unit
        }
    }
}
