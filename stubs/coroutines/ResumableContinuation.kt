package coroutines

/** Stands for kotlinx.coroutines.CancellableContinuation (coroutines.ResumableContinuation in the obfuscated tree). */
typealias ResumableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
