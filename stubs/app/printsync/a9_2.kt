// app.printsync.a9_2: androidx.compose.ui.unit.IntSizeKt; a(size) is IntSize.toSize(), both sizes
// packed in a Long as R8 keeps them.
package app.printsync

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

object a9_2 {
    @JvmStatic
    fun a(size: Long): Long = IntSize((size shr 32).toInt(), size.toInt()).toSize().packedValue
}
