package functions

/** Stands for kotlin.jvm.functions.Function1 (functions.OneArgFunction in the obfuscated tree). */
typealias OneArgFunction<P1, R> = kotlin.jvm.functions.Function1<P1, R>
