package coroutines

/** Stands for kotlinx.coroutines.Job (coroutines.JobHandle in the obfuscated tree). */
typealias JobHandle = kotlinx.coroutines.Job
