package uk

/*
 * Stands for kotlin.Pair (uk.l in the obfuscated tree), as the tree uses it (a pair of untyped
 * values), with its R8-named properties i = first, X = second.
 */

typealias l = kotlin.Pair<Any?, Any?>

/** Pair.first. */
val kotlin.Pair<*, *>.i: Any?
    get() = first

/** Pair.second. */
val kotlin.Pair<*, *>.X: Any?
    get() = second
