package functions

/** Stands for kotlin.jvm.functions.Function0 (functions.Function0 in the obfuscated tree). */
typealias Function0<R> = () -> R
