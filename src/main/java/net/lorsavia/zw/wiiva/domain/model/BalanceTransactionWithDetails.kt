package net.lorsavia.zw.wiiva.domain.model

import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * Transaction with optional receipt metadata
 */
data class BalanceTransactionWithDetails(
    val transaction: BalanceTransaction,
    val receipt: Receipt? = null,
    val runningBalance: BigDecimal
) {
    /** The buyer's registered name on the linked receipt; null without a receipt or buyer. */
    val customerName: String? get() = receipt?.buyerData?.buyerRegisterName
}
