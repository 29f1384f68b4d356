// Readable re-homed name of foundation gestures Orientation: Vertical.
package app.animation

object EmptyMarker {
    @JvmField
    val Vertical: androidx.compose.foundation.gestures.Orientation = androidx.compose.foundation.gestures.Orientation.Vertical
}
