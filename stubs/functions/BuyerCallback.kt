package functions

/**
 * Stands for kotlin.jvm.functions.Function6 (functions.BuyerCallback in the obfuscated tree, the same
 * class as jl.r_2), as the tree uses it: the six-argument callback that receives a new buyer.
 */
typealias BuyerCallback = (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit
