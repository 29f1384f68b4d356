package app.util

import http.body.c_2
import http.body.p_2
import ds.HeaderParser
import http.body.f
import http.body.j

/**
 * Ensures that this value lying in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 *
 * @throws IllegalArgumentException if [minimumValue] is greater than [maximumValue].
 */
public inline fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // The empty-range check runs before the bounds checks, so bad bounds throw even when this
    // value already lies between them.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lying in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 *
 * @throws IllegalArgumentException if [minimumValue] is greater than [maximumValue].
 */
public inline fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lying in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 *
 * @throws IllegalArgumentException if [minimumValue] is greater than [maximumValue].
 */
public inline fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    // NaN fails every comparison, so a NaN receiver comes back unchanged and NaN bounds never
    // throw.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lying in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 *
 * @throws IllegalArgumentException if [minimumValue] is greater than [maximumValue].
 */
public inline fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximumValue} is less than minimum ${minimumValue}.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Ensures that this value lies in the specified [range].
 *
 * @return this value if it's in the [range], or [range.start] if this value is less than [range.start], or [range.endInclusive] if
 * this value is greater than [range.endInclusive].
 *
 * @throws IllegalArgumentException if [range] is empty.
 */
public inline infix fun Long.coerceIn(range: LongRange): Long {
    // A LongRange is empty when start > endInclusive.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (this < range.start) return range.start
    if (this > range.endInclusive) return range.endInclusive
    return this
}

public fun parseCacheControl(headers: p_2): c_2 {
    var noCache = false
    var noStore = false
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    // -1 marks a directive as absent. max-stale passes Int.MAX_VALUE to parseSeconds instead of
    // -1.
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    var canUseHeaderValue = true
    var headerValue: String? = null

    for (i in 0 until headers.size) {
        val name = headers.f(i)
        val value = headers.j(i)

        when {
            name.equals("Cache-Control", ignoreCase = true) -> {
                // A second Cache-Control header keeps the first value but marks it unusable. Its
                // directives are still merged below.
                if (headerValue != null) {
                    // Multiple cache-control headers means we can't use the raw value.
                    canUseHeaderValue = false
                } else {
                    headerValue = value
                }
            }
            name.equals("Pragma", ignoreCase = true) -> {
                // A Pragma header also disables the raw value.
                canUseHeaderValue = false
            }
            else -> continue
        }

        var pos = 0
        while (pos < value.length) {
            val tokenStart = pos
            while (pos < value.length && value[pos] !in "=,;") pos++

            val directive = value.substring(tokenStart, pos).trim()
            val parameter: String?

            if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                // At the end of the value this sets pos to length + 1, which ends the outer loop.
                pos++ // consume ',' or ';' (if necessary)
                parameter = null
            } else {
                pos++ // consume '='
                while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) pos++

                // quoted string
                if (pos < value.length && value[pos] == '\"') {
                    pos++ // consume '"' open quote
                    val parameterStart = pos
                    val quoteEnd = value.indexOf('"', pos).let { if (it == -1) value.length else it }
                    parameter = value.substring(parameterStart, quoteEnd)
                    // pos now sits on the separator after the quote. The next pass reads it as an
                    // empty directive, which matches nothing, and consumes it.
                    pos = quoteEnd + 1 // consume '"' close quote
                }
                // unquoted string
                else {
                    val parameterStart = pos
                    // An unquoted parameter runs to the next ',' or ';', so an '=' inside it is
                    // kept. For example, "max-age=60, public" gives "max-age" with "60".
                    while (pos < value.length && value[pos] !in ",;") pos++
                    parameter = value.substring(parameterStart, pos).trim()
                }
            }

            when {
                "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                "no-store".equals(directive, ignoreCase = true) -> noStore = true
                "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = HeaderParser.parseSeconds(-1, parameter)
                "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = HeaderParser.parseSeconds(-1, parameter)
                "private".equals(directive, ignoreCase = true) -> isPrivate = true
                "public".equals(directive, ignoreCase = true) -> isPublic = true
                "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds = HeaderParser.parseSeconds(Int.MAX_VALUE, parameter)
                "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = HeaderParser.parseSeconds(-1, parameter)
                "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                "immutable".equals(directive, ignoreCase = true) -> immutable = true
            }
        }
    }

    if (!canUseHeaderValue) {
        headerValue = null
    }

    return c_2(
        noCache,
        noStore,
        maxAgeSeconds,
        sMaxAgeSeconds,
        isPrivate,
        isPublic,
        mustRevalidate,
        maxStaleSeconds,
        minFreshSeconds,
        onlyIfCached,
        noTransform,
        immutable,
        headerValue
    )
}
public infix fun IntRange.step(step: Int): IntProgression {
    val isPositive = step > 0
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
    // An IntRange always has step 1, so the given step is used as is. For example, (1..10) step 3
    // gives 1, 4, 7, 10.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}
public infix fun Int.until(to: Int): IntRange {
    // Skips to - 1, which would overflow at Int.MIN_VALUE. For example, 0 until 3 gives 0..2.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else this .. (to - 1).toInt()
}
