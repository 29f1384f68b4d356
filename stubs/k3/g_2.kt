// Stands for androidx.compose.ui.graphics.drawscope.Fill (ui-graphics 1.9.0), obfuscated k3.g_2: a
// is the instance.
package k3

import androidx.compose.ui.graphics.drawscope.Fill

object g_2 {
    @JvmField
    val a: Fill = Fill
}
