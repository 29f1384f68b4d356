package jl

/** Stands for kotlin.jvm.functions.Function5 (jl.q_2 in the obfuscated tree, where invoke shows as i). */
typealias q_2<P1, P2, P3, P4, P5, R> = (P1, P2, P3, P4, P5) -> R
