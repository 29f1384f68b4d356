// Stands for a material-icons getter that R8 renamed app.printsync.addCustomerIcon: Icons.Filled.PersonAdd (material-icons
// 1.7.8), chosen from the content description and the screen it is drawn on.
@file:JvmName("AddCustomerIconIcon")

package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.ui.graphics.vector.ImageVector

fun addCustomerIcon(): ImageVector = Icons.Filled.PersonAdd
