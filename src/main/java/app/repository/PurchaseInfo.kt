/*
 * Holds one purchase's token, product, state, acknowledgement flag and optional order id.
 */
package app.repository

data class PurchaseInfo(
    val purchaseToken: String,
    val productId: String,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
    val orderId: String?,
)
