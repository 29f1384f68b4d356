package app.orders.store

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.db.entity.ItemEntity
import kotlinx.coroutines.flow.Flow

// The items DAO calls (ReceiptRemoteSource), in the form its repository makes them.

/** Every item, emitted again whenever the items table changes. */
@Suppress("UNCHECKED_CAST")
fun ReceiptRemoteSource.observeItems(): Flow<List<ItemEntity>> =
    createFlow(lock, false, arrayOf("items"), DatabaseQueryLambda(0)) as Flow<List<ItemEntity>>

/** Stores the items, each replacing the row with its uuid, in one transaction. */
suspend fun ReceiptRemoteSource.insertItems(items: List<ItemEntity>) {
    performSuspending(lock, false, true, ItemBatchWriter(this, items, 0))
}

/**
 * The items that are not deleted whose name or SKU contains [query], or whose barcode is
 * [query], by name.
 */
suspend fun ReceiptRemoteSource.getItemsByQuery(query: String): List<ItemEntity> {
    val _sql = "SELECT * FROM items WHERE deletedAt IS NULL AND (receiptLineName LIKE '%' || ? || '%' OR sku LIKE '%' || ? || '%' OR barcode = ?) ORDER BY receiptLineName ASC"
    return performSuspending(lock, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, query)
            _stmt.bindText(2, query)
            _stmt.bindText(3, query)
            val _result = mutableListOf<ItemEntity>()
            while (_stmt.step()) {
                _result.add(readItemEntity(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }
}

/** Deletes every row of the items table. */
suspend fun ReceiptRemoteSource.deleteAllItems() {
    performSuspending(lock, false, true, DatabaseQueryLambda(1))
}

/** The item row with this uuid, or null. */
suspend fun ReceiptRemoteSource.getItemByUuid(uuid: String): ItemEntity? =
    performSuspending(lock, true, false, SqlQueries(uuid, 0)) as ItemEntity?

/** Updates the item row with the entity's uuid. */
suspend fun ReceiptRemoteSource.updateItem(entity: ItemEntity) {
    performSuspending(lock, false, true, ConnectionWriteAction(this, entity, 0))
}

/** The items that are not deleted whose SKU is exactly [sku], in the order they were stored. */
suspend fun ReceiptRemoteSource.findBySku(sku: String): List<ItemEntity> {
    val _sql = "SELECT * FROM items WHERE deletedAt IS NULL AND sku = ?"
    return performSuspending(lock, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, sku)
            val _result = mutableListOf<ItemEntity>()
            while (_stmt.step()) {
                _result.add(readItemEntity(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }
}

/** Updates each item row with its entity's uuid, in one transaction. */
suspend fun ReceiptRemoteSource.updateAll(items: List<ItemEntity>) {
    performSuspending(lock, false, true, ItemBatchWriter(this, items, 1))
}
