// Stands for a material-icons getter that R8 renamed app.printsync.refreshIcon: Icons.Filled.Refresh (material-icons
// 1.7.8), chosen from the content description and the screen it is drawn on.
@file:JvmName("RefreshIconIcon")

package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

fun refreshIcon(): ImageVector = Icons.Filled.Refresh
