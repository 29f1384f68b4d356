/*
 * Hands out per-table sequence numbers by reading the stored value and saving the next one back
 * before returning.
 */
package app.balance

import app.db.entity.CursorSequenceEntity
import app.orders.store.AttachmentRemoteSource
import app.orders.store.readSequence
import app.orders.store.saveSequence

class SequenceIncrementer constructor(orderHolder: AttachmentRemoteSource) {
    private val orderHolder: AttachmentRemoteSource

    init {
        this.orderHolder = orderHolder
    }

    suspend fun incrementSequence(tableName: String): Long {
        // Starts at 1 when no sequence is stored yet
        val currentSeq = orderHolder.readSequence(tableName) ?: 1L

        orderHolder.saveSequence(
            CursorSequenceEntity(
                tableName,
                currentSeq + 1
            )
        )

        // Returns the value read, not the one saved: stored 5 gives 5 and leaves 6, and nothing
        // stored gives 1 and leaves 2.
        return currentSeq
    }
}
