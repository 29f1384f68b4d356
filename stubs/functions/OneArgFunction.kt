package functions

/** Stands for kotlin.jvm.functions.Function1 (functions.OneArgFunction in the obfuscated tree). */
typealias OneArgFunction<P1, R> = (P1) -> R
