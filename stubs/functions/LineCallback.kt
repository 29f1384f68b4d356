package functions

/**
 * Stands for kotlin.jvm.functions.Function5 (functions.LineCallback in the obfuscated tree, the same
 * class as jl.q_2), as the tree uses it: the five-argument callback that receives a new line.
 */
typealias LineCallback = (Any?, Any?, Any?, Any?, Any?) -> Unit
