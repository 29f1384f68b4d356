package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal

/**
 * Represents an individual item in a purchase receipt
 */
data class PurchaseItem(
    val description: String,
    val amount: BigDecimal
)
