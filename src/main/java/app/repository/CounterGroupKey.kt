package app.repository

import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalCounterType
import net.lorsavia.zw.wiiva.domain.model.prinezo.MoneyType

/**
 * Represents the aggregated identity of a fiscal counter.
 */
data class CounterGroupKey(
    val type: FiscalCounterType,
    val currency: String,
    val taxId: Int?,
    val moneyType: MoneyType?
)
