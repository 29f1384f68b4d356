package collections

/** Stands for kotlin.collections.EmptyList (collections.EmptyList in the obfuscated tree): INSTANCE is the instance. */
object EmptyList {
    @JvmField
    val INSTANCE: List<Nothing> = emptyList()
}
