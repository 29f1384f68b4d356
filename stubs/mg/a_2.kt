// Stands for com.google.mlkit.vision.barcode.common.Barcode (barcode-scanning-common 17.0.0),
// obfuscated mg.a_2. Instances come from the ML Kit scanner. R8 reads the values through its
// private BarcodeSource field a; here a is the barcode itself, with r() = getValueType() and
// p() = getRawValue() handing on to the public getters.
package mg

import com.google.mlkit.vision.barcode.common.Barcode

typealias a_2 = Barcode

/** The private BarcodeSource field; the public getters of the barcode serve in its place. */
val Barcode.a: Barcode get() = this

/** getValueType(). */
fun Barcode.r(): Int = valueType

/** getRawValue(). */
fun Barcode.p(): String? = rawValue
