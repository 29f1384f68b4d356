package continuations

/** Stands for kotlin.coroutines.Continuation (continuations.ContinuationHandle in the obfuscated tree). */
typealias ContinuationHandle<T> = kotlin.coroutines.Continuation<T>
