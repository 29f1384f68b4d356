// Stands for androidx.compose.foundation.lazy.grid.GridCells.Adaptive (foundation 1.9.0),
// obfuscated s1.a_2: R8 folded its minimum cell size, the same at every call site, and does not
// keep it; 100.dp stands in for it.
package s1

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.dp

typealias a_2 = GridCells.Adaptive

fun a_2(): GridCells = GridCells.Adaptive(100.dp)
