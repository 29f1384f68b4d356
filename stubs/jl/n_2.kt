package jl

/** Stands for kotlin.jvm.functions.Function2 (jl.n_2 in the obfuscated tree). */
typealias n_2<P1, P2, R> = (P1, P2) -> R
