// i4.t_2: androidx.compose.ui.semantics.SemanticsProperties (compose-ui 1.9.0). R8 named its keys
// in their order of declaration: d = PaneTitle, e = SelectableGroup, v = IsPopup, w = IsDialog,
// K = Error. a(receiver, value) on a key is its setValue(receiver, property, value), the property
// argument dropped by R8.
package i4

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object t_2 {
    @JvmField
    val d: SemanticsPropertyKey<String> = SemanticsProperties.PaneTitle

    @JvmField
    val e: SemanticsPropertyKey<Unit> = SemanticsProperties.SelectableGroup

    @JvmField
    val v: SemanticsPropertyKey<Unit> = SemanticsProperties.IsPopup

    @JvmField
    val w: SemanticsPropertyKey<Unit> = SemanticsProperties.IsDialog

    @JvmField
    val K: SemanticsPropertyKey<String> = SemanticsProperties.Error
}

fun <T> SemanticsPropertyKey<T>.a(receiver: SemanticsPropertyReceiver, value: T) = receiver.set(this, value)
