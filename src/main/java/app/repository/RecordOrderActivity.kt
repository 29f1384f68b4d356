/*
 * Records one action on an order as a new activity row. Each call takes the next sequence number
 * for the order_activities table, builds the row with a fresh random id and the current time,
 * inserts it, and returns the outcome as a Result instead of throwing.
 */
package app.repository

import android.util.Log
import net.lorsavia.zw.wiiva.domain.model.Action
import app.db.entity.OrderActivityEntity
import java.util.UUID

class RecordOrderActivity(
    private val repository: OrderRepositoryImpl,
    private val orderId: String,
    private val reference: String,
    private val action: Action
) {
    /**
     * Each call writes a new row, so calling it twice records the action twice, under two ids and
     * two sequence numbers.
     */
    suspend operator fun invoke(): Result<Unit> {
        return try {
            val now = System.currentTimeMillis()
            // Next sequence number for the order_activities table
            val sequence = repository.sequenceGenerator.nextSequence("order_activities")
            // The row's timestamp, creation time and update time all share one clock reading.
            // Device id and both hash fields are left null, and the row is marked as pullable.
            val activity = OrderActivityEntity(
                remoteId = UUID.randomUUID().toString(),
                orderRemoteId = orderId,
                orderReference = reference,
                action = action.name,
                timestamp = now,
                businessDeviceId = null,
                hash = null,
                previousHash = null,
                sequence = sequence,
                isPullable = true,
                createdAt = now,
                deletedAt = null,
                updatedAt = now,
            )
            repository.orderActivityDao.insertActivity(activity)
            Result.success(Unit)
        } catch (e: Exception) {
            // Any exception is logged and handed back as a failure, so callers must check the
            // Result to learn that nothing was recorded.
            Log.e("OrderRepositoryImpl", "Error recording activity", e)
            Result.failure(e)
        }
    }
}
