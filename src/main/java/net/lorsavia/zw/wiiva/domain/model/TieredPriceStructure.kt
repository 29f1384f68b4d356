package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal

/**
 * Tiered price structure with list price, sale price, and discounts in USD and local currency
 */
data class TieredPriceStructure(
    // List prices
    val listPriceUsd: BigDecimal,
    val listPriceLocal: BigDecimal,
    // Sale prices
    val salePriceUsd: BigDecimal,
    val salePriceLocal: BigDecimal,
    // Discounts as absolute amounts
    val discountUsd: BigDecimal,
    val discountLocal: BigDecimal,
    // Discounts as percentages
    val discountPercentUsd: BigDecimal,
    val discountPercentLocal: BigDecimal,
    // Exchange rates
    val primaryRate: BigDecimal,
    val secondaryRate: BigDecimal?,
    val localCurrency: String,
    val calculatedAt: Long = System.currentTimeMillis(),
    /** True when prices are calculated using tiered pricing. */
    val isTiered: Boolean,
    /** Label describing the pricing method used. */
    val pricingMode: String
)
