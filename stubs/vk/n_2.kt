package vk

import java.util.Comparator

/**
 * Stands for vk.n_2 of the obfuscated tree: R8 merged kotlin.collections' CollectionsKt facades into
 * it. Each member hands on to the library function; the readings of the R8 names come from their
 * callers: g0 = toList, T = reversed, B = firstOrNull, H = last, i0 = toMutableList,
 * a0 = sortedWith.
 */
object n_2 {
    @JvmStatic
    fun <T> g0(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> T(items: Iterable<T>): List<T> = items.reversed()

    @JvmStatic
    fun <T> B(items: List<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> H(items: List<T>): T = items.last()

    @JvmStatic
    fun <T> i0(items: Collection<T>): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun <T> a0(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)
}
