// composition.MutableObservableValue: a readable re-homed name of androidx.compose.runtime.MutableState.
package composition

typealias MutableObservableValue<T> = androidx.compose.runtime.MutableState<T>
