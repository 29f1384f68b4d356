// app.text.StringUtils: a re-homed kotlin.text.StringsKt facade (as fo.p_2.M); padNumber(length, text)
// is text.padStart(length, '0'), the zero-padded counter of an invoice number.
package app.text

object StringUtils {
    @JvmStatic
    fun padNumber(length: Int, text: String): String = text.padStart(length, '0')
}
