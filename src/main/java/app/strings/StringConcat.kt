package app.strings

/** String joins that the screens build from a prefix, numbers and a separator. */
object StringConcat {
    /** "prefix" + [first] + [separator] + [second], e.g. "HS code 1 of 3". */
    @JvmStatic
    fun concatNumber(prefix: String, first: Int, second: Int, separator: String): String =
        prefix + first + separator + second
}
