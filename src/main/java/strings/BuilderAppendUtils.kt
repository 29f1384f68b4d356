package strings

/**
 * A toString step that the shrinker lifted out of its class.
 */
object BuilderAppendUtils {
    @JvmStatic
    fun appendLongBetween(value: Long, before: String, after: String, builder: StringBuilder) {
        builder.append(before).append(value).append(after)
    }
}
