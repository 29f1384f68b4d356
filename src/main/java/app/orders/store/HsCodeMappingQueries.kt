package app.orders.store

import androidx.room.util.performSuspending
import app.db.entity.ProductHsCodeMappingEntity

// The product_hs_code_mappings DAO calls (NotificationRemoteSource): the HS code that an
// integration's product is mapped to.

/** Stores the mapping, replacing the one of the same source and product. */
suspend fun NotificationRemoteSource.insert(mapping: ProductHsCodeMappingEntity) {
    performSuspending(lock, false, true) { client.insert(it, mapping) }
}

/** Sets the HS code of the product's mapping and when it changed. */
suspend fun NotificationRemoteSource.recordPurchase(
    integrationSource: String,
    productId: String,
    hsCode: String,
    updatedAt: Long
) {
    val _sql = "UPDATE product_hs_code_mappings SET hsCode = ?, updatedAt = ? WHERE integrationSource = ? AND productId = ?"
    performSuspending(lock, false, true) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, hsCode)
            _stmt.bindLong(2, updatedAt)
            _stmt.bindText(3, integrationSource)
            _stmt.bindText(4, productId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}

/** The Sales Intellect product's mapping, or null when it has none (SqlQueries kind 9). */
suspend fun NotificationRemoteSource.findSalesIntellectMapping(productId: String): ProductHsCodeMappingEntity? =
    performSuspending(lock, true, false, SqlQueries(productId, 9)) as ProductHsCodeMappingEntity?
