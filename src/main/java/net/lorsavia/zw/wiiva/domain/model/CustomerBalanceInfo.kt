/*
 * Pairs a customer with its list of per-currency balances.
 */
package net.lorsavia.zw.wiiva.domain.model

data class CustomerBalanceInfo(
    val customer: Customer,
    val balances: List<CurrencyBalance>
)
