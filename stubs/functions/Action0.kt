package functions

/**
 * Stands for kotlin.jvm.functions.Function0 (functions.Action0 in the obfuscated tree), as the
 * tree uses it: a callback of 0 arguments that returns Unit.
 */
typealias Action0 = () -> Unit
