package jl

/** Stands for kotlin.jvm.functions.Function1 (jl.k in the obfuscated tree). */
typealias k<P1, R> = kotlin.jvm.functions.Function1<P1, R>
