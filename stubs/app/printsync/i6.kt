// app.printsync.i6 (≡ tc.i6): androidx.compose.foundation.ImageKt (foundation 1.9.0). b is
// Image(bitmap, contentDescription, modifier, alignment, contentScale, alpha, colorFilter,
// filterQuality): R8 dropped the constant alignment, alpha, colorFilter and filterQuality, which
// the $default mask (bits 3, 5, 6 and 7) leaves at their defaults.
package app.printsync

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import composeinterop.compose
import composeinterop.isDefault

object i6 {
    @JvmStatic
    fun b(
        bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier?, contentScale: ContentScale?,
        composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        Image(
            bitmap,
            contentDescription,
            if (default.isDefault(2)) Modifier else modifier ?: Modifier,
            contentScale = if (default.isDefault(4)) ContentScale.Fit else contentScale!!,
        )
    }
}
