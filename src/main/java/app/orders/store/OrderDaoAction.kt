/*
 * Runs one dao call with the fixed order: kind 0 returns remoteHelper.d's result, and any other
 * kind calls localHelper.c and returns Unit.
 */
package app.orders.store

import app.db.entity.OrderEntity
import tc.c
import tc.d

class OrderDaoAction(
    val dao: SettingsSyncRepository,
    val order: OrderEntity,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> dao.remoteHelper.d(p1 as e8.a_2, order)
        else -> {
            order.run { dao.localHelper.c(p1 as e8.a_2, this) }
            Unit
        }
    }
}
