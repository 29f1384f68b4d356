// composition.ObservableValue: a readable re-homed name of androidx.compose.runtime.State.
package composition

typealias ObservableValue<T> = androidx.compose.runtime.State<T>
