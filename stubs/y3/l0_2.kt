// y3.l0_2: androidx.compose.ui.layout.Measurable; w(constraints) is measure(constraints).
package y3

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

typealias l0_2 = Measurable

fun Measurable.w(constraints: Constraints): Placeable = measure(constraints)
