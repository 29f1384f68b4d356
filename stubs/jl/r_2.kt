package jl

/** Stands for kotlin.jvm.functions.Function6 (jl.r_2 in the obfuscated tree, where invoke shows as f). */
typealias r_2<P1, P2, P3, P4, P5, P6, R> = (P1, P2, P3, P4, P5, P6) -> R
