package fo

/**
 * Stands for fo.p_2 of the obfuscated tree: R8 merged kotlin.text's StringsKt facades into it. Each
 * member hands on to the library function; the readings of the R8 names come from their callers:
 * I = isBlank, e0 = trim, f0 = trim(chars), x = contains(other, ignoreCase), c0 = take(n),
 * M = padStart(length, '0') (the invoice number's counter is zero-padded).
 */
object p_2 {
    @JvmStatic
    fun I(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun e0(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun f0(text: CharSequence, char: Char): CharSequence = text.trim(char)

    @JvmStatic
    fun x(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun c0(count: Int, text: String): String = text.take(count)

    @JvmStatic
    fun M(length: Int, text: String): String = text.padStart(length, '0')
}
