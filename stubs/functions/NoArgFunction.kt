package functions

/** Stands for kotlin.jvm.functions.Function0 (functions.NoArgFunction in the obfuscated tree). */
typealias NoArgFunction<R> = () -> R
