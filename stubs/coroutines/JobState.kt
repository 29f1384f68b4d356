package coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Stands for the state of kotlinx.coroutines.JobSupport (coroutines.JobState in the obfuscated
 * tree): PARENT_HANDLE is the library's updater of a job's parent handle (its ChildHandle). The
 * field is private to the library, so it is reached by reflection.
 */
object JobState {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val PARENT_HANDLE: AtomicReferenceFieldUpdater<Any, Any?> =
        Class.forName("kotlinx.coroutines.JobSupport")
            .getDeclaredField("_parentHandle\$volatile\$FU")
            .apply { isAccessible = true }
            .get(null) as AtomicReferenceFieldUpdater<Any, Any?>
}
