// x2.b_2: androidx.compose.runtime.internal.ComposableLambda (ComposableLambdaImpl); its
// constructor (block, tracked, key) is composableLambdaInstance(key, tracked, block).
package x2

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias b_2 = ComposableLambda

fun b_2(block: Any, tracked: Boolean, key: Int): ComposableLambda = composableLambdaInstance(key, tracked, block)
