// tc.f7_2 (≡ app.printsync.f7_2), R8-merged: a is the private cache field of a material-icons
// getter (Filled.AccessTime; the lowered code builds the icon's ImageVector once and keeps it here)
// and f(element) is kotlin.collections' listOf(element).
package tc

import androidx.compose.ui.graphics.vector.ImageVector

object f7_2 {
    @JvmField
    var a: ImageVector? = null

    @JvmStatic
    fun <T> f(element: T): List<T> = listOf(element)
}
