package collections

/** Stands for kotlin.collections.EmptyMap (collections.EmptyMap in the obfuscated tree): INSTANCE is the instance. */
object EmptyMap {
    @JvmField
    val INSTANCE: Map<Nothing, Nothing> = emptyMap()
}
