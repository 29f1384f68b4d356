package unsigned

/**
 * Stands for kotlin.UByte (unsigned.UByte in the obfuscated tree), for Java callers that box a raw value:
 * box(value) is what UByte.box-impl does (Java cannot name that method).
 */
object UByte {
    @JvmStatic
    fun box(value: Byte): Any = value.toUByte()
}
