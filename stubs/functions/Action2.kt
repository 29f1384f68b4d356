package functions

/**
 * Stands for kotlin.jvm.functions.Function2 (functions.Action2 in the obfuscated tree), as the
 * tree uses it: a callback of 2 arguments that returns Unit.
 */
typealias Action2 = (Any?, Any?) -> Unit
