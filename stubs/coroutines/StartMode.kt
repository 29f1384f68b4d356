package coroutines

/** Stands for kotlinx.coroutines.CoroutineStart (coroutines.StartMode in the obfuscated tree). */
typealias StartMode = kotlinx.coroutines.CoroutineStart
