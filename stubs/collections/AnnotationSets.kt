package collections

/** Stands for kotlin.collections.EmptySet (collections.AnnotationSets in the obfuscated tree): EMPTY is the instance. */
object AnnotationSets {
    @JvmField
    val EMPTY: Set<Nothing> = emptySet()
}
