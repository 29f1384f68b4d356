package vk

/** Stands for kotlin.collections.EmptyList (vk.EmptyList in the obfuscated tree): INSTANCE is the instance. */
object EmptyList {
    @JvmField
    val INSTANCE: List<Nothing> = emptyList()
}
