package app.collect

/** Stands for kotlin.collections.EmptyList (app.collect.EmptyList in the obfuscated tree): INSTANCE is the instance. */
object EmptyList {
    @JvmField
    val INSTANCE: List<Nothing> = emptyList()
}
