// y3.x0_2: androidx.compose.ui.layout.Placeable; i and X are its width and height.
package y3

import androidx.compose.ui.layout.Placeable

typealias x0_2 = Placeable

val Placeable.i: Int get() = width
val Placeable.X: Int get() = height
