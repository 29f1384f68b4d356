// Stands for a material-icons getter that R8 renamed app.printsync.BackLabelKt: Icons.AutoMirrored.Filled.ArrowBack
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

object BackLabelKt {
    @JvmStatic
    fun BackLabel(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    @JvmStatic
    fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    @JvmStatic
    fun get(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    @JvmStatic
    fun getIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    @JvmStatic
    fun icon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
