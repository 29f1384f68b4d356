package app.pos.ui

import app.orders.store.getOrderById
import app.repository.OrderRepositoryImpl
import net.lorsavia.zw.wiiva.domain.model.Order

/**
 * The order kept on this device under [orderUuid] (the id that a table's open order carries), or
 * null; the POS screen retrieves it into the cart (ActivationTask.retrieveOrder).
 */
suspend fun OrderRepositoryImpl.getLocalOrder(orderUuid: String): Order? =
    orderDao.getOrderById(orderUuid)?.toOrder()
