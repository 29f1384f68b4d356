/*
 * Turns one edit from a tiering rule form into an updated copy of the rule and reports it, with
 * its currency, through onUpdate. updateKind chooses which field the incoming value sets.
 */
package app.daldara

import net.lorsavia.zw.wiiva.domain.model.CurrencyTieringRule

class TieringRuleUpdater(
        private val onUpdate: (String, CurrencyTieringRule) -> Unit,
        private val currency: String,
        private val rule: CurrencyTieringRule,
        // 0: boolean flag, 1: first amount, otherwise: second amount
        private val updateKind: Int
    ) : (Any) -> Unit {
        override fun invoke(value: Any) {
            when (updateKind) {
                0 -> {
                    val inclusive = value as Boolean
                    onUpdate(currency, rule.copy(useSecondaryRate = inclusive))
                }
                1 -> {
                    // Amounts arrive as text and are parsed with toBigDecimalOrNull. "1.25" sets
                    // the field to 1.25, while "1.2x" parses to null and no update is sent. The
                    // value's type must match its kind, or the cast throws.
                    val input = value as String
                    val rate = input.toBigDecimalOrNull()
                    if (rate != null) onUpdate(currency, rule.copy(listPriceMultiplier = rate))
                }
                else -> {
                    val input = value as String
                    val threshold = input.toBigDecimalOrNull()
                    if (threshold != null) onUpdate(currency, rule.copy(saleDiscountPercent = threshold))
                }

            }
        }

    }
