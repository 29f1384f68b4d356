package unsigned

/**
 * Stands for kotlin.ULong (unsigned.ULong in the obfuscated tree), for Java callers that box a raw value:
 * box(value) is what ULong.box-impl does (Java cannot name that method).
 */
object ULong {
    @JvmStatic
    fun box(value: Long): Any = value.toULong()
}
