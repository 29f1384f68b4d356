// Bridge: app.util.QrWriter is ZXing's QR code writer (com.google.zxing.qrcode.QRCodeWriter,
// ZXing 3.5.3) under a re-homed name, called as a static encode without the format argument.
package app.util

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object QrWriter {
    @JvmStatic
    fun encode(contents: String, width: Int, height: Int, hints: Map<EncodeHintType, *>): BitMatrix =
        QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints)
}
