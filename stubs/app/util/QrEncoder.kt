// Bridge: app.util.QrEncoder is ZXing's QR code writer (com.google.zxing.qrcode.QRCodeWriter,
// ZXing 3.5.3) under a re-homed name, called as a static encode without the format argument; the
// matrix it gives is ZXing's BitMatrix, whose get(x, y) the code reads as isDark.
package app.util

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object QrEncoder {
    @JvmStatic
    fun encode(contents: String, width: Int, height: Int, hints: Map<EncodeHintType, *>): BitMatrix =
        QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints)
}

fun BitMatrix.isDark(x: Int, y: Int): Boolean = get(x, y)
