package app.util

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Turns a bitmap into an ESC/POS raster image command (GS v 0, normal density) for the
 * Bluetooth receipt printers: one bit per pixel, eight pixels a byte from the left, set for a
 * dark pixel. Transparent pixels print as white.
 */
object BitmapEncoder {

    @JvmStatic
    fun encode(bitmap: Bitmap): ByteArray {
        val width = bitmap.width
        val height = bitmap.height
        val bytesPerRow = (width + 7) / 8
        val out = ByteArray(8 + bytesPerRow * height)
        out[0] = 0x1D
        out[1] = 0x76
        out[2] = 0x30
        out[3] = 0x00
        out[4] = (bytesPerRow and 0xFF).toByte()
        out[5] = ((bytesPerRow shr 8) and 0xFF).toByte()
        out[6] = (height and 0xFF).toByte()
        out[7] = ((height shr 8) and 0xFF).toByte()
        var index = 8
        for (y in 0 until height) {
            for (byteX in 0 until bytesPerRow) {
                var b = 0
                for (bit in 0 until 8) {
                    val x = byteX * 8 + bit
                    if (x < width && isDark(bitmap.getPixel(x, y))) {
                        b = b or (0x80 ushr bit)
                    }
                }
                out[index++] = b.toByte()
            }
        }
        return out
    }

    private fun isDark(pixel: Int): Boolean {
        if (Color.alpha(pixel) < 128) return false
        val luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000
        return luminance < 128
    }
}
