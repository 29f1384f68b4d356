package pl

import kotlin.reflect.KClass

/*
 * Stands for kotlin.reflect.KClass (pl.d_2 in the obfuscated tree, whose instances are
 * kotlin.jvm.internal.ClassReference), with its R8-named member u = isInstance.
 */

typealias d_2 = KClass<*>

/** KClass.isInstance. */
fun KClass<*>.u(value: Any?): Boolean = isInstance(value)
