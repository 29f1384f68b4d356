// app.generated.GeneratedComponentManager: dagger.hilt.internal.GeneratedComponentManager, as the Hilt
// fragments implement it without a type argument.
package app.generated

typealias GeneratedComponentManager = dagger.hilt.internal.GeneratedComponentManager<Any>
