// Bridge: ah.c_2 is com.google.zxing.common.reedsolomon.ReedSolomonException (ZXing 3.5.3).
package ah

typealias c_2 = com.google.zxing.common.reedsolomon.ReedSolomonException
