package results

/** Stands for kotlin.Unit (results.UnitValue in the obfuscated tree). */
typealias UnitValue = kotlin.Unit
