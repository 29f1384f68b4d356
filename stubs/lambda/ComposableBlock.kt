// lambda.ComposableBlock: androidx.compose.runtime.internal.ComposableLambda under a readable
// re-homed name (the same class as app.util2.ComposableLambda and x2.b_2). The lowered code builds
// it with the constructor (block, tracked, key), which app.util2.ComposableLambda hands on to the
// runtime's composableLambdaInstance(key, tracked, block).
package lambda

typealias ComposableBlock = app.util2.ComposableLambda
