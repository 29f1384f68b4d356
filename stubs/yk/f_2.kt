package yk

/** Stands for kotlin.coroutines.CoroutineContext.Element (yk.f_2 in the obfuscated tree). */
typealias f_2 = kotlin.coroutines.CoroutineContext.Element
