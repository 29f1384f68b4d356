package coroutines

/** Stands for kotlinx.coroutines.Job (coroutines.CancellableTask in the obfuscated tree). */
typealias CancellableTask = kotlinx.coroutines.Job
