// app.printsync.r6_2: androidx.compose.ui.input.pointer.util.VelocityTrackerKt; a(tracker, change,
// offset) is tracker.addPointerInputChange(change, offset), the offset packed as R8 keeps it.
package app.printsync

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange

object r6_2 {
    @JvmStatic
    fun a(tracker: VelocityTracker, change: PointerInputChange, offset: Long) =
        tracker.addPointerInputChange(change, Offset(offset))
}
