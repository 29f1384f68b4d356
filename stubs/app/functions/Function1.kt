package app.functions

/** Stands for kotlin.jvm.functions.Function1 (app.functions.Function1 in the obfuscated tree). */
typealias Function1<P1, R> = (P1) -> R
