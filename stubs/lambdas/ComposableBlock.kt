// lambdas.ComposableBlock: androidx.compose.runtime.internal.ComposableLambda under a readable
// re-homed name (the same class as lambda.ComposableBlock and app.util2.ComposableLambda). The
// lowered code builds it with the constructor (block, tracked, key), which app.util2.ComposableLambda
// hands on to the runtime's composableLambdaInstance(key, tracked, block).
package lambdas

typealias ComposableBlock = app.util2.ComposableLambda
