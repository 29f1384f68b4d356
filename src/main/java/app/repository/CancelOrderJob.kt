/*
 * Cancels one order: reads it through the repository's DAO, saves a copy marked cancelled with a
 * new cursor, next version and timestamps, then records a cancellation action.
 */
package app.repository

import android.util.Log
import net.lorsavia.zw.wiiva.domain.model.Action
import app.orders.store.getOrderById
import app.orders.store.updateOrder

class CancelOrderJob(
    private val repository: OrderRepositoryImpl,
    private val orderId: String,
    private val clientId: String,
) {
    suspend fun run(): Result<Unit> {
        val orderDao = repository.orderDao
        return try {
            // A missing order returns failure from inside the try, without logging.
            val order =
                orderDao.getOrderById(orderId)
                    ?: return Result.failure(IllegalStateException("Order not found: $orderId"))

            // Persist cancelled state through DAO
            val cancelledAt = System.currentTimeMillis()
            // This is drawn before any write, so if it throws, nothing has been saved.
            val remoteId = repository.cursorSequenceService.incrementSequence("orders")
            val cancelledOrder =
                order.copy(
                    status = Action.CANCELLED.name,
                    cursor = remoteId,
                    version = order.version + 1,
                    updatedAt = cancelledAt,
                    updatedBy = clientId,
                    lastModified = cancelledAt,
                )
            orderDao.updateOrder(cancelledOrder)

            // Additionally, record a cancellation activity
            repository.applyOrderAction(orderId, clientId, Action.CANCELLED).onFailure { error ->
                Log.w("OrderRepositoryImpl", "Failed to record cancellation activity for order: $orderId", error)
            }

            // Reached even if recording the action failed, because that failure is only logged.
            Result.success(Unit)
        } catch (e: Exception) {
            // Any exception from the sequence, DAO or action call becomes a failed result.
            Log.e("OrderRepositoryImpl", "Error cancelling order", e)
            Result.failure(e)
        }
    }
}
