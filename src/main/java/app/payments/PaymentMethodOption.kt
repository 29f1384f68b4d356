package app.payments

import net.lorsavia.zw.wiiva.domain.model.IntegrationRequirement
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod

/**
 * One payment method row: whether it is switched on, whether it can be used, and the requirement
 * kept when it cannot.
 */
data class PaymentMethodOption(
    val method: PaymentMethod,
    val enabled: Boolean,
    val available: Boolean,
    val requirement: IntegrationRequirement?
)
