// components.GeneratedComponentManager: dagger.hilt.internal.GeneratedComponentManager.
package components

typealias GeneratedComponentManager<T> = dagger.hilt.internal.GeneratedComponentManager<T>
