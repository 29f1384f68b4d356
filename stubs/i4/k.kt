// i4.k: androidx.compose.ui.semantics.SemanticsPropertyReceiver (the SemanticsConfiguration that a
// semantics block gets); j(key, value) is set(key, value).
package i4

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias k = SemanticsPropertyReceiver

fun <T> SemanticsPropertyReceiver.j(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
