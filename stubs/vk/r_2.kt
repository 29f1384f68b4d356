package vk

/** Stands for kotlin.collections.EmptyIterator (vk.r_2 in the obfuscated tree): i is the instance. */
object r_2 {
    @JvmField
    val i: Iterator<Nothing> = emptyList<Nothing>().iterator()
}
