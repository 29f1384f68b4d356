package yk

import kotlin.coroutines.CoroutineContext

/*
 * Stands for kotlin.coroutines.CoroutineContext (yk.h_2 in the obfuscated tree), with its renamed
 * member y0 = plus.
 */

typealias h_2 = CoroutineContext

/** CoroutineContext.plus. */
fun CoroutineContext.y0(context: CoroutineContext): CoroutineContext = plus(context)
