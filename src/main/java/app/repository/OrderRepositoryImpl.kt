package app.repository

import android.util.Log
import app.balance.SequenceIncrementer
import app.db.entity.OrderEntity
import app.orders.store.AccountRemoteSource
import app.orders.store.SettingsSyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.Action
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.toOrderEntity
import app.orders.store.applyOrderAction
import app.orders.store.fetchOrder
import app.orders.store.findOpenOrder
import app.orders.store.insert
import app.orders.store.observeOpenOrders
import app.orders.store.syncAll

class OrderRepositoryImpl(
    val orderDao: SettingsSyncRepository,
    private val orderItemDao: AccountRemoteSource?,
    val cursorSequenceService: SequenceIncrementer,
) {

    /** The open orders of the organisation (all organisations' when null), newest first, as they change. */
    fun observeOrders(organisationId: String?): Flow<List<OrderEntity>> = orderDao.observeOpenOrders(organisationId)

    suspend fun findOpenOrder(
        tableName: String,
        organisationId: String,
    ): Result<OrderEntity?> {
        return withContext(Dispatchers.IO) {
            runCatching {
                orderDao.findOpenOrder(
                    organisationId = organisationId,
                    tableName = tableName,
                )
            }
        }
    }

    suspend fun fetchOrder(
        tableName: String,
        organisationId: String,
    ): OrderEntity? {
        return withContext(Dispatchers.IO) {
            // Unlike the other reads, errors here propagate instead of being wrapped in a Result.
            orderDao.fetchOrder(
                organisationId = organisationId,
                tableName = tableName,
            )
        }
    }

    suspend fun applyOrderAction(
        orderUuid: String,
        userId: String,
        action: Action,
    ): Result<OrderEntity?> {
        return withContext(Dispatchers.IO) {
            runCatching {
                orderDao.applyOrderAction(
                    orderUuid = orderUuid,
                    userId = userId,
                    action = action
                )
            }
        }
    }

    /**
     * Checks for an existing open order on the table and creates a new one if none exists.
     *
     * @param order The order to save
     * @return the row id of the new order, or a failure if an active order already exists for the table
     * or saving fails
     */
    suspend fun saveOrder(order: Order): Result<Long> {
        return withContext(Dispatchers.IO) {
            try {
                // Check in DB first
                val existingDBOrder = orderDao.findOpenOrder(
                    organisationId = order.organisationId,
                    tableName = order.tableName,
                )

                // Only one open order per table and organisation may be created here; a match
                // returns a failure and nothing is written.
                if (existingDBOrder != null) {
                    // Order already exists for this OnlineTable - cannot create
                    return@withContext Result.failure(
                        IllegalStateException("Active order already exists for table: ${order.tableName}")
                    )
                }

                val now = System.currentTimeMillis()
                // createdAt, updatedAt and lastModified share one timestamp, so a new row starts
                // with all three equal, at version 1.
                val orderEntity = order.toOrderEntity().copy(
                    createdAt = now,
                    updatedAt = now,
                    lastModified = now,
                    version = 1
                )

                val rowId = orderDao.insert(orderEntity)
                // The cursor is drawn only after the insert returns, so a failed insert uses up no
                // "orders" sequence value.
                val sequence = cursorSequenceService.incrementSequence("orders")
                val syncOrderNow = orderEntity.copy(
                    id = rowId, cursor = sequence
                )

                // This second write carries the row id and cursor, which the first insert did not
                // yet have.
                orderDao.syncAll(syncOrderNow)
                Result.success(rowId)
            } catch (e: Exception) {
                // Any exception from the lookup, insert, sequence or sync is logged and returned
                // as a failure, not rethrown.
                Log.e("OrderRepositoryImpl", "Error saving order", e)
                Result.failure(e)
            }
        }
    }

    suspend fun updateOrder(order: Order): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // Timestamps and cursor are written as mapped; nothing is refreshed here.
                orderDao.syncAll(order.toOrderEntity())
            }
        }
    }
}
