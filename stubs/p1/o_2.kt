// Stands for androidx.compose.foundation.layout.BoxMeasurePolicy (foundation-layout 1.9.0),
// obfuscated p1.o_2: a private class of the library, held here as the MeasurePolicy it implements
// (instances come from p1.n_2.d); a is its private alignment.
package p1

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import composeinterop.readField

typealias o_2 = MeasurePolicy

val MeasurePolicy.a: Alignment
    get() = readField(this, "alignment") as Alignment
