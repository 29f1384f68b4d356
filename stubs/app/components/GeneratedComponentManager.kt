// app.components.GeneratedComponentManager: dagger.hilt.internal.GeneratedComponentManager, as the Hilt
// fragments implement it without a type argument.
package app.components

typealias GeneratedComponentManager = dagger.hilt.internal.GeneratedComponentManager<Any>
