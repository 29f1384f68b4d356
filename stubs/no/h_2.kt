package no

/**
 * Stands for kotlinx.coroutines.CancellableContinuationImpl (no.h_2 in the obfuscated tree), as the
 * public CancellableContinuation that it implements (the tree only resumes it).
 */
typealias h_2<T> = kotlinx.coroutines.CancellableContinuation<T>
