package vk

/** Stands for kotlin.collections.EmptyList (vk.s_2 in the obfuscated tree, beside r_2, t_2 and u_2): i is the instance. */
object s_2 {
    @JvmField
    val i: List<Nothing> = emptyList()
}
