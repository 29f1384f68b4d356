package app.coroutines

/** Stands for kotlin.coroutines.CoroutineContext (app.coroutines.ReadSession in the obfuscated tree). */
typealias ReadSession = kotlin.coroutines.CoroutineContext
