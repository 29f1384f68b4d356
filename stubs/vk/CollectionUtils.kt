package vk

import java.util.Comparator

/**
 * Stands for kotlin.collections.CollectionsKt (vk.CollectionUtils in the obfuscated tree): plus,
 * filterNotNull and sortedWith.
 */
object CollectionUtils {
    @JvmStatic
    fun <T> plus(items: Collection<T>, other: Iterable<T>): List<T> = items + other

    @JvmStatic
    fun <T : Any> filterNotNull(items: Iterable<T?>): List<T> = items.filterNotNull()

    @JvmStatic
    fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)
}
