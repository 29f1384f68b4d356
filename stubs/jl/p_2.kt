package jl

/** Stands for kotlin.jvm.functions.Function4 (jl.p_2 in the obfuscated tree). */
typealias p_2<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R
