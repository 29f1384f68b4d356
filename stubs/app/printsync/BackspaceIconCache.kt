// Stands for the private cache field of a material-icons getter that R8 renamed
// app.printsync.BackspaceIconCache: the lowered code builds the icon's ImageVector once and keeps it here.
package app.printsync

import androidx.compose.ui.graphics.vector.ImageVector

object BackspaceIconCache {
    @JvmField
    var cached: ImageVector? = null
}
