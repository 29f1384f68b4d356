// hiltcore.GeneratedComponentManager: dagger.hilt.internal.GeneratedComponentManager, as the Hilt
// fragments implement it without a type argument.
package hiltcore

typealias GeneratedComponentManager = dagger.hilt.internal.GeneratedComponentManager<Any>
