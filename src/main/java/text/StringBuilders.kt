package text

/**
 * The opening of a generated toString that the shrinker lifted out of its class.
 */
object StringBuilders {
    @JvmStatic
    fun start(prefix: String, value1: String?, name2: String, value2: String?, name3: String): StringBuilder =
        StringBuilder(prefix).append(value1).append(name2).append(value2).append(name3)
}
