package functions

/**
 * Stands for kotlin.jvm.functions.Function1 (functions.Action1 in the obfuscated tree), as the
 * tree uses it: a callback of 1 argument that returns Unit.
 */
typealias Action1 = (Any?) -> Unit
