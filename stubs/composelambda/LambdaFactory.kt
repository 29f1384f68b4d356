// composelambda.LambdaFactory: the same class as app.util2.LambdaFactory (rememberComposableLambda).
package composelambda

typealias LambdaFactory = app.util2.LambdaFactory
