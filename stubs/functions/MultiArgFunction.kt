package functions

/** Stands for kotlin.jvm.functions.Function3 (functions.MultiArgFunction in the obfuscated tree). */
typealias MultiArgFunction<P1, P2, P3, R> = (P1, P2, P3) -> R
