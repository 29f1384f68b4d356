package app.sync

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class OutboxWriter(val database: RoomDatabase) : OutboxDao {
    val insertAdapter = InsertAdapter(2, this)
    val updateAdapter = UpdateAdapter(0, this)

    suspend fun deleteById(id: Long) {
        // A write run inside a transaction.
        performSuspending(database, false, true, IdSqlAction(id, 1))
    }

    suspend fun updateUuidField(id: String, uuid: String): Int {
        return performSuspending(database, true, false, TextPairSqlAction(2, this, id, uuid))
    }

    suspend fun upsert(entity: OutboxEntity): Long {
        // Action mode 0 returns a Long, while upsertAndAwait uses mode 1 and returns nothing.
        return performSuspending(database, false, true, OutboxEntitySqlAction(this, entity, 0))
    }

    suspend fun upsertAndAwait(item: OutboxEntity) {
        performSuspending(database, false, true, OutboxEntitySqlAction(this, item, 1))
    }

    companion object {
        /** Fails unless [value] names a known outbox operation. */
        @JvmStatic
        fun requireOperationType(value: String) {
            // The match is exact and case-sensitive, so "upsert" throws.
            if (value != "UPSERT") {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
            OutboxOperation.UPSERT
        }
    }
}
