@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("DEPRECATION_ERROR")

package coroutines

import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/*
 * Stands for kotlinx.coroutines.ChildHandle (coroutines.ParentLink in the obfuscated tree): the
 * handle by which a job is attached to its parent. The library marks ChildHandle as an internal API
 * whose use is an error, so the tree sees it as its supertype DisposableHandle, and reads the parent
 * job through the extension below.
 */

typealias ParentLink = DisposableHandle

/** ChildHandle.parent: the job that this handle attaches its child to. */
val ParentLink.parent: Job?
    get() = (this as ChildHandle).parent
