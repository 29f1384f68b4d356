package net.lorsavia.zw.wiiva.domain.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Per-currency pricing rule.
 */
@JsonClass(generateAdapter = true)
data class CurrencyTieringRule(
    val listPriceMultiplier: BigDecimal = BigDecimal.ONE,
    val saleDiscountPercent: BigDecimal = BigDecimal.ZERO,
    val useSecondaryRate: Boolean = false,
)
