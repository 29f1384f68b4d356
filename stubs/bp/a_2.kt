package bp

/** Stands for kotlinx.serialization.KSerializer (bp.a_2 in the obfuscated tree), as the tree casts to it. */
typealias a_2 = kotlinx.serialization.KSerializer<Any?>
