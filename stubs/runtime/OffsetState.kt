// runtime.OffsetState: androidx.compose.runtime.MutableFloatState under a readable re-homed name
// (the same class as p2.c1_2); offset() and setOffset(v) are its floatValue getter and setter.
package runtime

import androidx.compose.runtime.MutableFloatState

typealias OffsetState = MutableFloatState

fun MutableFloatState.offset(): Float = floatValue

fun MutableFloatState.setOffset(value: Float) { floatValue = value }
