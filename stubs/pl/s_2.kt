package pl

/** Stands for kotlin.reflect.KProperty0 (pl.s_2 in the obfuscated tree): a property reference read as a function. */
typealias s_2 = kotlin.reflect.KProperty0<Any?>
