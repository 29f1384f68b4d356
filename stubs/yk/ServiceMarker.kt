package yk

/**
 * Stands for kotlin.coroutines.CoroutineContext.Key under the name that the de-obfuscator gave it
 * (yk.ServiceMarker; the same interface as yk.g_2), which R8-merged classes implement.
 */
typealias ServiceMarker = kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>
