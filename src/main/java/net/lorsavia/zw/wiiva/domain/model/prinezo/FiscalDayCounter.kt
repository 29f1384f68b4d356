/*
 * Holds one fiscal day counter: its type, currency, optional tax percent, tax ID and money type,
 * and its value.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

import java.math.BigDecimal

data class FiscalDayCounter(
    val fiscalCounterType: FiscalCounterType,
    val fiscalCounterCurrency: String,
    val fiscalCounterTaxPercent: BigDecimal?,
    val fiscalCounterTaxID: Int?,
    val fiscalCounterMoneyType: MoneyType?,
    val fiscalCounterValue: BigDecimal
)
