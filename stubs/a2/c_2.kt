// a2.c_2: an R8 outline of a Kotlin string template around String.format (kotlin.text.format on
// the JVM): m(args, count, format, prefix) is prefix + String.format(format, the first count args).
package a2

object c_2 {
    @JvmStatic
    fun m(args: Array<Any?>, count: Int, format: String, prefix: String): String =
        prefix + String.format(format, *args.copyOf(count))
}
