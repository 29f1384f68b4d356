package no

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

/** Stands for kotlinx.coroutines.GlobalScope (no.w0_2 in the obfuscated tree): i is the instance. */
object w0_2 {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val i: CoroutineScope = GlobalScope
}
