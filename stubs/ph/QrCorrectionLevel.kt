// Bridge: ph.QrCorrectionLevel is com.google.zxing.qrcode.decoder.ErrorCorrectionLevel (ZXing 3.5.3,
// re-homed name).
package ph

typealias QrCorrectionLevel = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
