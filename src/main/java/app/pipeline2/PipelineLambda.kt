/*
 * Builds a price preview and emits it to a flow collector, using a suspend function object that
 * picks its body by the integer variant. Variant 9 unpacks seven combined values and resolves the
 * primary and optional secondary exchange rates by uuid. It then builds either a tiered or a
 * simple TieredPriceStructure, or emits null when the inputs are incomplete. Every other variant
 * throws, and variant 9 never reads `captured`.
 */
package app.pipeline2

import app.fiscal4.DecimalConstants
import app.util.DecimalUtils
import net.lorsavia.zw.wiiva.domain.model.CurrencyTieringRule
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.OrganizationSettings
import net.lorsavia.zw.wiiva.domain.model.TieredPriceStructure
import net.lorsavia.zw.wiiva.domain.model.TieringRules
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

// One suspend lambda body per variant; `captured` holds the value the chosen lambda closes over.
@Suppress("UNCHECKED_CAST")
internal class PipelineLambda(
    private val variant: Int,
    private val captured: Any?
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (variant) {
        9 -> {
            // Builds the price preview for the selected currency from the combined settings.
            val collector = first as FlowCollector<Any?>
            // The array order is fixed: settings, pricing mode, tiering flag, rules, preview
            // price, currency, rates. A mismatched type at any index except 0 throws
            // ClassCastException, while index 0 uses a safe cast and becomes null.
            val args = second as Array<*>
            val settings = args[0] as? OrganizationSettings
            val pricingMode = args[1] as String
            val tieringEnabled = args[2] as Boolean
            val tieringRules = args[3] as TieringRules
            val previewPrice = args[4] as Double
            val currency = args[5] as String
            val exchangeRates = args[6] as List<ExchangeRate>
            var structure: TieredPriceStructure? = null
            // A price of zero or less, or missing settings, skips all work, so the emitted
            // structure stays null.
            if (!(previewPrice <= 0.0) && settings != null) {
                val primaryRateId = settings.primaryRateId
                // A missing primary id, or an id that matches no rate, also leaves the structure
                // null.
                val primaryRate = if (primaryRateId != null) {
                    exchangeRates.firstOrNull { it.uuid == primaryRateId }
                } else {
                    null
                }
                if (primaryRate != null) {
                    val secondaryRateId = settings.secondaryRateId
                    // The secondary rate is optional and stays null when unset or unmatched.
                    val secondaryRate = if (secondaryRateId != null) {
                        exchangeRates.firstOrNull { it.uuid == secondaryRateId }
                    } else {
                        null
                    }
                    // Rules are kept only for the "TIERED" mode with tiering enabled, so that is
                    // the only way into the tiered branch.
                    val rules = if (pricingMode == "TIERED" && tieringEnabled) tieringRules else null
                    // The price goes through toString, so 19.99 becomes exactly 19.99 rather than
                    // the binary expansion of the double. "INHERIT" makes the organization mode
                    // apply.
                    val item = Item(
                        uuid = "preview",
                        receiptLineName = "Preview Item",
                        receiptLinePrice = BigDecimal(previewPrice.toString()),
                        pricingMode = "INHERIT"
                    )
                    val receiptLinePrice = item.receiptLinePrice ?: BigDecimal.ZERO
                    // With "INHERIT" the effective mode equals the pricingMode argument, for
                    // example "TIERED" stays "TIERED".
                    val effectiveMode = when (item.pricingMode) {
                        "SIMPLE" -> "SIMPLE"
                        "TIERED" -> "TIERED"
                        "INHERIT" -> pricingMode
                        else -> "SIMPLE"
                    }
                    structure = if (effectiveMode != "SIMPLE" && rules != null) {
                        // The "USD" rule is always the base side. A currency without a rule gets a
                        // default CurrencyTieringRule.
                        val baseRule = rules.currencyRules["USD"] ?: CurrencyTieringRule()
                        val targetRule = rules.currencyRules[currency] ?: CurrencyTieringRule()
                        // For example, a price of 10 with a base multiplier of 1.2 gives 12. At a
                        // rate of 2 that becomes 24, and a target multiplier of 1.5 gives 36.
                        val baseListPrice = receiptLinePrice.multiply(baseRule.listPriceMultiplier)
                        val convertedPrice = baseListPrice.multiply(
                            if (targetRule.useSecondaryRate && secondaryRate != null) secondaryRate.rate else primaryRate.rate
                        )
                        val targetListPrice = convertedPrice.multiply(targetRule.listPriceMultiplier)
                        val percentBase = DecimalConstants.HUNDRED
                        // Each discount is its list price times ratio(percent, HUNDRED). If that
                        // ratio is 0.1, a list price of 12 gives a discount of 1.2 and a sale
                        // price of 10.8.
                        val baseDiscount = baseListPrice.multiply(DecimalUtils.ratio(baseRule.saleDiscountPercent, percentBase))
                        val targetDiscount =
                            targetListPrice.multiply(DecimalUtils.ratio(targetRule.saleDiscountPercent, percentBase))
                        val baseSalePrice = baseListPrice.subtract(baseDiscount)
                        val targetSalePrice = targetListPrice.subtract(targetDiscount)
                        TieredPriceStructure(
                            baseListPrice, targetListPrice, baseSalePrice, targetSalePrice,
                            baseDiscount, targetDiscount, baseRule.saleDiscountPercent, targetRule.saleDiscountPercent,
                            primaryRate.rate, secondaryRate?.rate, currency,
                            isTiered = true, pricingMode = "TIERED"
                        )
                    } else {
                        // The simple case applies no multipliers or discounts. List and sale
                        // prices match, for example 10 at a rate of 2 gives 20.
                        val convertedPrice = receiptLinePrice.multiply(primaryRate.rate)
                        val zero = BigDecimal.ZERO
                        TieredPriceStructure(
                            receiptLinePrice, convertedPrice, receiptLinePrice, convertedPrice,
                            zero, zero, zero, zero,
                            primaryRate.rate, secondaryRate?.rate, currency,
                            isTiered = false, pricingMode = "SIMPLE"
                        )
                    }
                }
            }
            // The emit runs on every path, so collectors receive null whenever the preview cannot
            // be built.
            collector.emit(structure)
            Unit
        }

        // Kinds 0 to 8 were library code, moved to LibraryPipelineLambdas; kind 10 and the last
        // kind are own code that nothing builds, moved to UnbuiltPipelineLambdas.
        else -> throw IllegalArgumentException("PipelineLambda kind $variant")
    }
}
