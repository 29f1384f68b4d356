/*
 * Holds one payment as a method name and a BigDecimal amount, with value equality.
 */
package app.pos.ui

import java.math.BigDecimal

data class PaymentEntry(
    val method: String,
    val amount: BigDecimal
)
