// Stands for a material-icons getter that R8 renamed app.printsync.creditIcon: Icons.Filled.Remove (material-icons
// 1.7.8), chosen from the content description and the screen it is drawn on.
@file:JvmName("CreditIconIcon")

package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.ui.graphics.vector.ImageVector

fun creditIcon(): ImageVector = Icons.Filled.Remove
