// tc.i6 (≡ app.printsync.i6): androidx.compose.foundation.ImageKt (foundation 1.9.0). a is
// Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter): R8
// dropped the constant colorFilter; $default bit 3 is alignment, 5 alpha and 6 colorFilter.
package tc

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import composeinterop.compose
import composeinterop.isDefault

object i6 {
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        Image(
            painter,
            contentDescription,
            if (default.isDefault(2)) Modifier else modifier ?: Modifier,
            if (default.isDefault(3)) Alignment.Center else alignment!!,
            if (default.isDefault(4)) ContentScale.Fit else contentScale!!,
            if (default.isDefault(5)) DefaultAlpha else alpha,
        )
    }
}
