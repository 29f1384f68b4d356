package jl

/** Stands for kotlin.jvm.functions.Function0 (jl.a_2 in the obfuscated tree). */
typealias a_2<R> = () -> R
