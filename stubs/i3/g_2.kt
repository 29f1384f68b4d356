// Stands for androidx.compose.ui.graphics.AndroidImageBitmap (ui-graphics 1.9.0), obfuscated
// i3.g_2: g_2(bitmap) wraps an android Bitmap as an ImageBitmap.
package i3

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

typealias g_2 = ImageBitmap

fun g_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
