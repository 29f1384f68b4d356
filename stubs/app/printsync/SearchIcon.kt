// Stands for a material-icons getter that R8 renamed app.printsync.SearchIcon: Icons.Filled.Search
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object SearchIcon {
    @JvmStatic
    fun get(): ImageVector = Icons.Filled.Search

    @JvmStatic
    fun icon(): ImageVector = Icons.Filled.Search
}
