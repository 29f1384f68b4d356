package jl

/** Stands for kotlin.jvm.functions.Function3 (jl.o_2 in the obfuscated tree). */
typealias o_2<P1, P2, P3, R> = (P1, P2, P3) -> R
