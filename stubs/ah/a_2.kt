// Bridge: ah.a_2 is com.google.zxing.common.reedsolomon.GenericGF (ZXing 3.5.3).
package ah

typealias a_2 = com.google.zxing.common.reedsolomon.GenericGF
