/*
 * Holds per-currency tiering rules keyed by string, empty by default.
 */
package net.lorsavia.zw.wiiva.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TieringRules(
    val currencyRules: Map<String, CurrencyTieringRule> = emptyMap()
)
