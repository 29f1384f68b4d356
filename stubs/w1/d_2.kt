// Stands for androidx.compose.foundation.shape.CornerBasedShape (foundation 1.9.0), obfuscated
// w1.d_2. Instances come from the library; b is copy$default(topStart, topEnd, bottomEnd,
// bottomStart), called statically (the class has no companion, so call sites read w1.b).
@file:JvmName("CornerBasedShapes")

package w1

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize

typealias d_2 = CornerBasedShape

/** copy$default: a set bit in [default] keeps that corner (0 topStart, 1 topEnd, 2 bottomEnd, 3 bottomStart). */
fun b(shape: CornerBasedShape, topStart: CornerSize?, topEnd: CornerSize?, bottomEnd: CornerSize?, bottomStart: CornerSize?, default: Int): CornerBasedShape =
    shape.copy(
        topStart = if (default and 1 != 0 || topStart == null) shape.topStart else topStart,
        topEnd = if (default and 2 != 0 || topEnd == null) shape.topEnd else topEnd,
        bottomEnd = if (default and 4 != 0 || bottomEnd == null) shape.bottomEnd else bottomEnd,
        bottomStart = if (default and 8 != 0 || bottomStart == null) shape.bottomStart else bottomStart,
    )
