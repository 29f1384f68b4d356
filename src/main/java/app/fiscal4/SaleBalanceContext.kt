/*
 * Bundles payments, an optional customer, a credit-change flag and a BigDecimal amount to credit
 * into one value.
 */
package app.fiscal4

import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment

internal data class SaleBalanceContext(
    val payments: List<Payment>,
    val customer: Customer?,
    val creditChangeToCustomer: Boolean,
    val amountToCredit: BigDecimal,
)
