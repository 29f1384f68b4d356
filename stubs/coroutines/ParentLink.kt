@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("DEPRECATION_ERROR")

package coroutines

import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Stands for kotlinx.coroutines.ChildHandle (coroutines.ParentLink in the obfuscated tree): the
 * handle by which a job is attached to its parent, whose parent is that job.
 */
typealias ParentLink = kotlinx.coroutines.ChildHandle
