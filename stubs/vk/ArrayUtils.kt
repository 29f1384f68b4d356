package vk

/**
 * Stands for kotlin.collections.ArraysKt (vk.ArrayUtils in the obfuscated tree): the primitive
 * arrays boxed into lists (toList).
 */
object ArrayUtils {
    @JvmStatic
    fun toIntegerList(items: IntArray): List<Int> = items.toList()

    @JvmStatic
    fun toLongList(items: LongArray): List<Long> = items.toList()

    @JvmStatic
    fun toFloatList(items: FloatArray): List<Float> = items.toList()

    @JvmStatic
    fun toBooleanList(items: BooleanArray): List<Boolean> = items.toList()
}
