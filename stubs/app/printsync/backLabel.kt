// Stands for a material-icons getter that R8 renamed app.printsync.backLabel: Icons.AutoMirrored.Filled.ArrowBack (material-icons
// 1.7.8), chosen from the content description and the screen it is drawn on.
@file:JvmName("BackLabelIcon")

package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

fun backLabel(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
