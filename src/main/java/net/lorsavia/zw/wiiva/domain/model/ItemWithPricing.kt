package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal

/**
 * Calculated pricing for an item in the display currency.
 */
data class ItemWithPricing(
    val item: Item,
    val pricing: TieredPriceStructure,
    /** Currency to display; "USD" selects the USD prices, anything else the local ones. */
    val displayCurrency: String,
) {
    /** List price in the display currency. Null when not a tiered-price item. */
    val listPrice: BigDecimal?
        get() = if (!pricing.isTiered) null else when (displayCurrency) {
            "USD"   -> pricing.listPriceUsd
            else    -> pricing.listPriceLocal
        }

    /** Discount value in the display currency. Null when not a tiered-price item. */
    val discount: BigDecimal?
        get() = if (!pricing.isTiered) null else when (displayCurrency) {
            "USD"   -> pricing.discountUsd
            else    -> pricing.discountLocal
        }

    /** Discount percentage. Null when not a tiered-price item. */
    val discountPercent: BigDecimal?
        get() = if (!pricing.isTiered) null else when (displayCurrency) {
            "USD"   -> pricing.discountPercentUsd
            else    -> pricing.discountPercentLocal
        }

    /** Sale price in the display currency. */
    val displayPrice: BigDecimal?
        get() = when (displayCurrency) {
            "USD"   -> pricing.salePriceUsd
            else    -> pricing.salePriceLocal
        }
}
