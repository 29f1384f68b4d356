package continuations

/** Stands for kotlinx.coroutines.CancellableContinuation (continuations.ResumableContinuation in the obfuscated tree). */
typealias ResumableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
