package coroutines

/** Stands for kotlinx.coroutines.Job (coroutines.Cancellable in the obfuscated tree). */
typealias Cancellable = kotlinx.coroutines.Job
