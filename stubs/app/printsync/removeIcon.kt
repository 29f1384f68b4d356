// Stands for a material-icons getter that R8 renamed app.printsync.removeIcon: Icons.Filled.Delete (material-icons
// 1.7.8), chosen from the content description and the screen it is drawn on.
@file:JvmName("RemoveIconIcon")

package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

fun removeIcon(): ImageVector = Icons.Filled.Delete
