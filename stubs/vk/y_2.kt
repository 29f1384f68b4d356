package vk

/** Stands for kotlin.collections.MapsKt (vk.y_2 in the obfuscated tree): d = mapOf(pairs). */
object y_2 {
    @JvmStatic
    fun <K, V> d(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)
}
