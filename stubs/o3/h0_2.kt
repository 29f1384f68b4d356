// Stands for androidx.compose.ui.graphics.vector.VectorKt (ui 1.9.0), obfuscated o3.h0_2: a is
// DefaultFillType, as the int value of the PathFillType (NonZero 0, EvenOdd 1).
package o3

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType

object h0_2 {
    @JvmField
    val a: Int = if (DefaultFillType == PathFillType.EvenOdd) 1 else 0
}
