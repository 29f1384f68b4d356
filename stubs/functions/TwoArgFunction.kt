package functions

/** Stands for kotlin.jvm.functions.Function2 (functions.TwoArgFunction in the obfuscated tree). */
typealias TwoArgFunction<P1, P2, R> = (P1, P2) -> R
