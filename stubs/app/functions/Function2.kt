package app.functions

/** Stands for kotlin.jvm.functions.Function2 (app.functions.Function2 in the obfuscated tree). */
typealias Function2<P1, P2, R> = (P1, P2) -> R
