// Stands for androidx.compose.foundation.layout.UnionInsets (foundation-layout 1.9.0), obfuscated
// p1.v_2: v_2(first, second) is first.union(second).
package p1

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.union

fun v_2(first: WindowInsets, second: WindowInsets): WindowInsets = first.union(second)
