package vk

/** Stands for kotlin.collections.EmptySet (vk.u_2 in the obfuscated tree): i is the instance. */
object u_2 {
    @JvmField
    val i: Set<Nothing> = emptySet()
}
