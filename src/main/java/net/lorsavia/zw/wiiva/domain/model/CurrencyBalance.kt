/*
 * Pairs a currency and its BigDecimal balance with its balanceAccountUuid.
 */
package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal

data class CurrencyBalance(
    val currency: String,
    val balance: BigDecimal,
    val balanceAccountUuid: String,
)
