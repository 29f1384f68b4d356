// app.util2.ComposableLambda: androidx.compose.runtime.internal.ComposableLambda under a readable
// name (the same class as x2.b_2). The lowered code builds it with a constructor (block, tracked,
// key), Java with `new`, so this is a class: it is the runtime's own lambda,
// composableLambdaInstance(key, tracked, block), to which every invoke hands on.
package app.util2

import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableLambda(block: Any, tracked: Boolean, key: Int) :
    androidx.compose.runtime.internal.ComposableLambda by composableLambdaInstance(key, tracked, block)
