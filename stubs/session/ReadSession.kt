package session

/** Stands for kotlin.coroutines.CoroutineContext (session.ReadSession in the obfuscated tree). */
typealias ReadSession = kotlin.coroutines.CoroutineContext
