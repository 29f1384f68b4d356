// Bridge: sg.f_2 is com.google.zxing.FormatException (ZXing 3.5.3).
package sg

typealias f_2 = com.google.zxing.FormatException
