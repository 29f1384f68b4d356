/*
 * Writes purchase data through a NotificationRemoteSource. One method records a purchase stamped
 * with the current time, and the other stores a product-to-HS-code mapping stamped with its update
 * time. Neither returns anything.
 */
package app.repository

import app.db.entity.ProductHsCodeMappingEntity
import app.orders.store.NotificationRemoteSource
import app.orders.store.insert
import app.orders.store.recordPurchase

class PurchaseSync(
    val dao: NotificationRemoteSource,
) {
    suspend fun recordPurchase(
        purchaseToken: String,
        productId: String,
        orderId: String,
    ) {
        // The timestamp is taken at call time, not passed in by the caller.
        val currentTime = System.currentTimeMillis()
        dao.recordPurchase(purchaseToken, productId, orderId, currentTime)
    }

    suspend fun insertPurchaseRecord(
        integrationSource: String,
        productId: String,
        productName: String,
        productCode: String,
        hsCode: String,
    ) {
        val entity =
            ProductHsCodeMappingEntity(
                integrationSource = integrationSource,
                productId = productId,
                productName = productName,
                productCode = productCode,
                hsCode = hsCode,
                updatedAt = System.currentTimeMillis(),
            )
        dao.insert(entity)
    }
}
