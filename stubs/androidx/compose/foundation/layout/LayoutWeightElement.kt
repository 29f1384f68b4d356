@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("LayoutWeightElementBridge")
// Stands for androidx.compose.foundation.layout.LayoutWeightElement (foundation-layout 1.9.0), the
// weight modifier element, internal to the library, that the lowered code builds directly: this
// hands on to RowScope's weight, which builds that element.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier =
    with(RowScopeInstance) { Modifier.weight(weight, fill) }
