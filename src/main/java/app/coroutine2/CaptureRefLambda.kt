/*
 * Each instance casts its argument according to kind, may store it in the shared Ref.ObjectRef,
 * and returns a Boolean. Only kind 1 returns false, and only after it captures an attached node.
 */
package app.coroutine2

import focus.FocusTarget
import input.InputHandlerNode
import kotlin.jvm.internal.Ref
import layout.TraversableNode
import node.ChainNode

class CaptureRefLambda(private val ref: Ref.ObjectRef<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            ref.element = o as FocusTarget
            true
        }
        1 -> {
            val node = o as TraversableNode
            if ((node as ChainNode).node.isAttached) {
                ref.element = node
                false
            } else {
                true
            }
        }
        else -> {
            val subtreeRoot = o as InputHandlerNode
            val capturedRoot = ref.element
            // Only the first active node is kept; once the ref holds one, later calls leave it
            // unchanged.
            if (capturedRoot == null && subtreeRoot.isActive) {
                ref.element = subtreeRoot
            }
            true
        }
    }
}
