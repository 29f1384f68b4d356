package app.util

import java.math.BigDecimal
import java.math.RoundingMode
import ml.d_2
import ol.g_2
import ol.X
import ol.i

object DecimalUtils {
  /**
   * Ten decimal places, so 1 / 3 gives 0.3333333333.
   */
  fun BigDecimal.divideHalfUp(divisor: BigDecimal): BigDecimal =
    this.divide(divisor, 10, RoundingMode.HALF_UP)

  /** [divideHalfUp] called with both amounts as arguments, as the price preview calls it. */
  fun ratio(value: BigDecimal, divisor: BigDecimal): BigDecimal = value.divideHalfUp(divisor)

  fun BigDecimal.absolute(): BigDecimal = this.abs()

  /** The decimal of the Double's printed digits, as [fromDouble] makes it. */
  fun Double.toDecimal(): BigDecimal = fromDouble(this)

  /**
   * Half-up, so 2.345 becomes 2.35.
   */
  fun BigDecimal.roundToCents(): BigDecimal =
    this.setScale(2, RoundingMode.HALF_UP)

  /** [roundToCents] called with the amount as its argument, as the counters and converter call it. */
  @JvmName("roundAmountToCents")
  fun roundToCents(value: BigDecimal): BigDecimal = value.roundToCents()

  fun fromDouble(value: Double): BigDecimal {
    // Going through toString makes 0.1 exactly 0.1, not its binary expansion.
    return BigDecimal(value.toString())
  }

  fun fromBoxedDouble(value: Double?): BigDecimal {
    // Throws NullPointerException on null.
    return fromDouble(value!!)
  }

  fun fromDouble(value: Double?): BigDecimal {
    return value?.toBigDecimal() ?: BigDecimal.ZERO
  }

  fun randomInRange(range: g_2): Int { // Handle potential empty range
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
    val last = range.X
    // At Int.MAX_VALUE, last + 1 would overflow, so both bounds shift down one and one is added
    // back.
    return if (last < Int.MAX_VALUE) {
      d_2.i.c(range.i, last + 1)
    } else if (range.i > Int.MIN_VALUE) {
      d_2.i.c(range.i - 1, last) + 1
    } else {
      d_2.i.b()
    }
  }
}
