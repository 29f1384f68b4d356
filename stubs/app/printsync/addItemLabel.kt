// Stands for a material-icons getter that R8 renamed app.printsync.addItemLabel: Icons.Filled.Add (material-icons
// 1.7.8), chosen from the content description and the screen it is drawn on.
@file:JvmName("AddItemLabelIcon")

package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

fun addItemLabel(): ImageVector = Icons.Filled.Add
