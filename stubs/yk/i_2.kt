package yk

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Stands for kotlin.coroutines.EmptyCoroutineContext (yk.i_2 in the obfuscated tree): i is the instance. */
object i_2 {
    @JvmField
    val i: CoroutineContext = EmptyCoroutineContext
}
