/*
 * Suspending effect bodies that run a loop on the owner's view: kind 0 runs the accessibility
 * event loop, and any other kind runs the content-capture event loop.
 */
package app.coroutine2

import kotlinx.coroutines.CoroutineScope

class SuspendAction(private val owner: HostComposition, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> owner.ownerView.accessibilityDelegate.accessibilityEventLoop()
            else -> owner.ownerView.contentCaptureManager.contentCaptureEventLoop()
        }
    }
}
