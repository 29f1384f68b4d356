@file:JvmName("b0_2")

package uk

/*
 * Stands for kotlin.Unit (uk.b0_2 in the obfuscated tree). Kotlin sees the type alias (and b0_2.a
 * through the extension below, after `import uk.a`); Java sees this file's class uk.b0_2, whose
 * static field a is kotlin.Unit.INSTANCE.
 */

typealias b0_2 = kotlin.Unit

/** Java's b0_2.a: the Unit instance. Hidden from Kotlin, which reads b0_2.a through the extension. */
@Deprecated("Java only: uk.b0_2.a", level = DeprecationLevel.HIDDEN)
@JvmField
val a: kotlin.Unit = kotlin.Unit

/** Kotlin's b0_2.a. */
val kotlin.Unit.a: kotlin.Unit
    get() = kotlin.Unit
