@file:JvmName("o_2")

package uk

/*
 * Stands for kotlin.Result (uk.o_2 in the obfuscated tree). Kotlin sees the type alias; Java sees
 * this file's class uk.o_2, whose box(value) is the boxed Result of a raw value (what
 * Result.box-impl does; Java cannot name that method).
 */

typealias o_2<T> = kotlin.Result<T>

/** Java's uk.o_2.box(value). */
@JvmName("box")
fun boxResultForJava(value: Any?): Any = kotlin.Result.success(value)
