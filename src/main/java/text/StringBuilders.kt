package text

/**
 * Pieces of generated toStrings that the shrinker lifted out of their classes.
 */
object StringBuilders {
    @JvmStatic
    fun start(prefix: String, value1: String?, name2: String, value2: String?, name3: String): StringBuilder =
        StringBuilder(prefix).append(value1).append(name2).append(value2).append(name3)

    /** A whole generated toString with one Int field: prefix, value, suffix. */
    @JvmStatic
    fun concat(prefix: String, value: Int, suffix: String): String = prefix + value + suffix
}
