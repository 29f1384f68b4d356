// Stands for the private cache field of a material-icons getter that R8 renamed tc.w8_2
// (Filled.FileDownload): the lowered code builds the icon's ImageVector once and keeps it here.
package tc

import androidx.compose.ui.graphics.vector.ImageVector

object w8_2 {
    @JvmField
    var a: ImageVector? = null
}
