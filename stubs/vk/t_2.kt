package vk

/** Stands for kotlin.collections.EmptyMap (vk.t_2 in the obfuscated tree): i is the instance. */
object t_2 {
    @JvmField
    val i: Map<Nothing, Nothing> = emptyMap()
}
