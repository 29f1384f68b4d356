// Stands for the private cache field of a material-icons getter that R8 renamed tc.j9_2
// (Filled.Menu): the lowered code builds the icon's ImageVector once and keeps it here.
package tc

import androidx.compose.ui.graphics.vector.ImageVector

object j9_2 {
    @JvmField
    var a: ImageVector? = null
}
