package app.functions

/** Stands for kotlin.jvm.functions.Function3 (app.functions.ThreeArgFunction in the obfuscated tree). */
typealias ThreeArgFunction<P1, P2, P3, R> = (P1, P2, P3) -> R
