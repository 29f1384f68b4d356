// p2.c1_2: androidx.compose.runtime.MutableFloatState (made by mutableFloatStateOf); h(v) is its
// floatValue setter.
package p2

import androidx.compose.runtime.MutableFloatState

typealias c1_2 = MutableFloatState

fun MutableFloatState.h(value: Float) { floatValue = value }
