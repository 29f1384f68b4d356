/*
 * Holds one fiscal counter for a fiscal day: type, currency and BigDecimal value, plus nullable
 * tax percent, tax ID and money type.
 */
package net.lorsavia.zw.wiiva.data.local.entity

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class FiscalCounterEntity(
    val id: Long = 0,
    val fiscalDayNo: Int,
    val fiscalCounterType: String,
    val fiscalCounterCurrency: String,
    val fiscalCounterTaxPercent: BigDecimal?,
    val fiscalCounterTaxID: Int?,
    val fiscalCounterMoneyType: String?,
    val fiscalCounterValue: BigDecimal,
)
