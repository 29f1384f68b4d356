/*
 * Runs one dao call with the fixed currency entity and always returns Unit: kind 0 calls
 * limiter.c, and any other kind calls client.c.
 */
package app.orders.store

import app.db.entity.CurrencyEntity
import tc.c

class EntityUpsertAction(
    val dao: InvoiceSyncWorker,
    val entity: CurrencyEntity,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> dao.limiter.c(p1 as e8.a_2, entity)
            else -> dao.client.c(p1 as e8.a_2, entity)
        }
        return Unit
    }
}
