/*
 * A cleanup callback that detaches the attach-state listener from the view and drops the listener
 * from the view's pooling-container listener list.
 */
package app.coroutine2

import app.util.getPoolingContainerListener
import archive.RecordReader
import kotlin.jvm.functions.Function0

class DetachListenerRemover(val view: HostView, val attachStateListener: ViewAttachListener, val listener: RecordReader) : Function0<Any?> {
    override fun invoke(): Any? { view.removeOnAttachStateChangeListener(attachStateListener); view.getPoolingContainerListener().listeners.remove(listener); return Unit }
}
