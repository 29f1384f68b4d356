package app.util

import java.math.BigDecimal

/**
 * Room type converter for BigDecimal columns, which are stored as TEXT. The generated DAO code
 * reaches it under several names: parse, fromString, toBigDecimal and fromStorageString read a
 * column, toDbString and fromBigDecimal write one. SQL NULL and null map to each other.
 */
object DecimalConverter {
    /** Reads a stored decimal; NULL stays null. */
    @JvmStatic
    fun parse(value: String?): BigDecimal? = value?.let { BigDecimal(it) }

    @JvmStatic
    fun fromString(value: String?): BigDecimal? = parse(value)

    @JvmStatic
    fun toBigDecimal(value: String?): BigDecimal? = parse(value)

    @JvmStatic
    fun fromStorageString(value: String?): BigDecimal? = parse(value)

    /** Writes a decimal in plain notation (no exponent), so 1E+3 is stored as "1000". */
    @JvmStatic
    fun toDbString(value: BigDecimal?): String? = value?.toPlainString()

    @JvmStatic
    fun fromBigDecimal(value: BigDecimal?): String? = toDbString(value)
}
