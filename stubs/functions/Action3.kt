package functions

/**
 * Stands for kotlin.jvm.functions.Function3 (functions.Action3 in the obfuscated tree), as the
 * tree uses it: a callback of 3 arguments that returns Unit.
 */
typealias Action3 = (Any?, Any?, Any?) -> Unit
