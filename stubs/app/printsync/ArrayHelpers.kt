// app.printsync.ArrayHelpers: kotlin.collections.ArraysKt under a re-homed name; asList(array) is
// Array.asList().
package app.printsync

object ArrayHelpers {
    @JvmStatic
    fun <T> asList(array: Array<out T>): List<T> = array.asList()
}
