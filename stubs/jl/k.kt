package jl

/** Stands for kotlin.jvm.functions.Function1 (jl.k in the obfuscated tree). */
typealias k<P1, R> = (P1) -> R
