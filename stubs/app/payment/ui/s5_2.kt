// Stands for androidx.compose.foundation.shape.CornerSizeKt (foundation 1.9.0), obfuscated and
// re-homed as app.payment.ui.s5_2: i is ZeroCornerSize.
package app.payment.ui

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.ZeroCornerSize

object s5_2 {
    @JvmField
    val i: CornerSize = ZeroCornerSize
}
