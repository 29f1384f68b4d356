package util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Doubles from the cloud backend turned into decimals for storage. Going through toString keeps
 * 0.1 as exactly 0.1 rather than its binary expansion.
 */
fun Double.toDecimal(): BigDecimal = BigDecimal(this.toString())

/** A money amount: two decimal places, half up. */
fun Double.toPriceDecimal(): BigDecimal = toDecimal().setScale(2, RoundingMode.HALF_UP)

/** A tax percentage; a missing one is zero. */
fun Double?.toPercentDecimal(): BigDecimal = this?.toDecimal() ?: BigDecimal.ZERO
