// Readable re-homed name of foundation gestures Orientation.
package foundation.gestures

typealias Orientation = androidx.compose.foundation.gestures.Orientation
