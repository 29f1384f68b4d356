// Stands for a material-icons getter that R8 renamed app.printsync.ScanIcons: Icons.Filled.QrCodeScanner
// (material-icons 1.7.8), chosen from the content description and the screen it is drawn on.
package app.printsync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.ui.graphics.vector.ImageVector

object ScanIcons {
    @JvmStatic
    fun scanBarcodeIcon(): ImageVector = Icons.Filled.QrCodeScanner

    @JvmStatic
    fun scanIcon(): ImageVector = Icons.Filled.QrCodeScanner
}
