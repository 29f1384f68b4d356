// Stands for a material-icons getter that R8 renamed app.printsync.navIcon: Icons.Filled.Menu (material-icons
// 1.7.8), chosen from the content description and the screen it is drawn on.
@file:JvmName("NavIconIcon")

package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.graphics.vector.ImageVector

fun navIcon(): ImageVector = Icons.Filled.Menu
