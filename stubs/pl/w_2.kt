package pl

/** Stands for kotlin.reflect.KType (pl.w_2 in the obfuscated tree). */
typealias w_2 = kotlin.reflect.KType
