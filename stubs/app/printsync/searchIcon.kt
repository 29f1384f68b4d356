// Stands for a material-icons getter that R8 renamed app.printsync.searchIcon: Icons.Filled.Search (material-icons
// 1.7.8), chosen from the content description and the screen it is drawn on.
@file:JvmName("SearchIconIcon")

package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

fun searchIcon(): ImageVector = Icons.Filled.Search
