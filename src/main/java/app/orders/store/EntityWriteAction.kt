package app.orders.store

import entity.FiscalDayEntity

class EntityWriteAction(
    val dao: ScreenController,
    val entity: FiscalDayEntity,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Unlike the other actions, kind 0 updates here and any other kind inserts. Both paths return
     * Unit.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> dao.updateAdapter.c(p1 as e8.a_2, entity)
            else -> dao.insertAdapter.c(p1 as e8.a_2, entity)
        }
        return Unit
    }
}
