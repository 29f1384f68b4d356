/*
 * Runs one dao call with the fixed receipt entity. Kind 0 returns stateMap.d's result, kind 1
 * calls statusMap.c, and any other kind calls fetchCache.c, both of which return Unit.
 */
package app.orders.store

import app.db.entity.PurchaseReceiptEntity
import tc.c
import tc.d

class TransactionDaoAction(
    val dao: ApprovalStatusRepository,
    val entity: PurchaseReceiptEntity,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> dao.stateMap.d(p1 as e8.a_2, entity)
        1 -> {
            dao.statusMap.c(p1 as e8.a_2, entity)
            Unit
        }
        else -> {
            dao.fetchCache.c(p1 as e8.a_2, entity)
            Unit
        }
    }
}
