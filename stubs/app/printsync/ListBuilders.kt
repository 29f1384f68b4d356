// app.printsync.ListBuilders: kotlin.collections.CollectionsKt under a re-homed name;
// fromArray(elements) is listOf(*elements).
package app.printsync

object ListBuilders {
    @JvmStatic
    fun <T> fromArray(elements: Array<out T>): List<T> = listOf(*elements)
}
