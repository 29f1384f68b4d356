package app.util

/** The BigDecimal column converter under the name some DAO code uses; see [DecimalConverter]. */
typealias BigDecimalConverter = DecimalConverter
