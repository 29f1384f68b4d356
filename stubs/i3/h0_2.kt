// Stands for R8-merged androidx.compose.ui.graphics facades (ui-graphics 1.9.0), obfuscated
// i3.h0_2: RectangleShapeKt (a), ColorKt (d), ImageBitmapKt (f) and RectHelper_androidKt (t).
package i3

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toAndroidRect

object h0_2 {
    /** RectangleShape. */
    @JvmField
    val a: Shape = RectangleShape

    /** Color(color: Long), from an ARGB long, as a packed colour. */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    /** ImageBitmap-x__-hDU(width, height, config): config as its int value (Argb8888 0, Alpha8 1, Rgb565 2, F16 3, Gpu 4). */
    @JvmStatic
    fun f(width: Int, height: Int, config: Int): ImageBitmap = ImageBitmap(
        width, height,
        when (config) {
            1 -> ImageBitmapConfig.Alpha8
            2 -> ImageBitmapConfig.Rgb565
            3 -> ImageBitmapConfig.F16
            4 -> ImageBitmapConfig.Gpu
            else -> ImageBitmapConfig.Argb8888
        },
    )

    /** Rect.toAndroidRect(). */
    @JvmStatic
    fun t(rect: Rect): android.graphics.Rect = rect.toAndroidRect()
}
