package vk

/**
 * Stands for vk.m_2 of the obfuscated tree: R8 merged kotlin.collections' ArraysKt facades into it:
 * c = asList, Q = toList, B = indexOf.
 */
object m_2 {
    @JvmStatic
    fun <T> c(items: Array<out T>): List<T> = items.asList()

    @JvmStatic
    fun <T> Q(items: Array<out T>): List<T> = items.toList()

    @JvmStatic
    fun <T> B(items: Array<out T>, element: T): Int = items.indexOf(element)
}
