package pl

import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/*
 * Stands for kotlin.reflect.KTypeProjection (pl.z_2 in the obfuscated tree), with its R8-named
 * properties a = variance, b = type.
 */

typealias z_2 = KTypeProjection

/** KTypeProjection.variance. */
val KTypeProjection.a: KVariance?
    get() = variance

/** KTypeProjection.type. */
val KTypeProjection.b: KType?
    get() = type
