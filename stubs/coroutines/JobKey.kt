package coroutines

import kotlinx.coroutines.Job

/**
 * Stands for kotlinx.coroutines.Job.Key (coroutines.JobKey in the obfuscated tree), the context key
 * under which a coroutine context holds its job; INSTANCE is the library's key object.
 */
object JobKey {
    @JvmField
    val INSTANCE: Job.Key = Job.Key
}
