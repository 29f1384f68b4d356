/*
 * Starts a drag from the host view. The size and shadow-drawing callback arrive as arguments, a
 * shadow builder gets the view's display density and font scale, and the result of
 * DragStarter.startDrag is returned.
 */
package app.coroutine2

import android.content.res.Resources
import android.view.View
import drag.ShadowBuilder
import geometry.BoxedSize
import unit.DensityValues

class ComposeViewAction(private val receiver: ComposeHostView) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // The transfer data is always absent here; any other value is a type error.
        if (o != null) {
            throw ClassCastException()
        }
        val packedSize = (o1 as BoxedSize).packedValue
        @Suppress("UNCHECKED_CAST")
        val drawShadow = o2 as (Any?) -> Unit
        val view: View = receiver
        val resources: Resources = view.context.resources
        // These values are read on every call, so the shadow uses the resources that are current
        // when the drag starts.
        val density = DensityValues(
            resources.displayMetrics.density,
            resources.configuration.fontScale,
        )
        val shadowBuilder = ShadowBuilder(density, packedSize, drawShadow)
        return DragStarter.startDrag(view, null, shadowBuilder)
    }
}
