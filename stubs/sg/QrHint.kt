// Bridge: sg.QrHint is com.google.zxing.EncodeHintType (ZXing 3.5.3, re-homed name).
package sg

typealias QrHint = com.google.zxing.EncodeHintType
