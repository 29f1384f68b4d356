package unsigned

/**
 * Stands for kotlin.UInt (unsigned.UInt in the obfuscated tree), for Java callers that box a raw value:
 * box(value) is what UInt.box-impl does (Java cannot name that method).
 */
object UInt {
    @JvmStatic
    fun box(value: Int): Any = value.toUInt()
}
