package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal

/**
 * Balance verification result
 */
data class BalanceVerification(
    val accountUuid: String,
    val currency: String,
    val denormalizedBalance: BigDecimal,
    val calculatedBalance: BigDecimal,
    val isBalanced: Boolean,
    val discrepancy: BigDecimal = BigDecimal.ZERO
)
