package unsigned

/**
 * Stands for kotlin.UShort (unsigned.UShort in the obfuscated tree), for Java callers that box a raw value:
 * box(value) is what UShort.box-impl does (Java cannot name that method).
 */
object UShort {
    @JvmStatic
    fun box(value: Short): Any = value.toUShort()
}
