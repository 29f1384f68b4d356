// app.util2.ComposableLambda: androidx.compose.runtime.internal.ComposableLambda under a readable
// name (the same class as x2.b_2); its constructor (block, tracked, key) is
// composableLambdaInstance(key, tracked, block).
package app.util2

import androidx.compose.runtime.internal.composableLambdaInstance

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

fun ComposableLambda(block: Any, tracked: Boolean, key: Int): ComposableLambda = composableLambdaInstance(key, tracked, block)
