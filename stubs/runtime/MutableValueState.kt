// runtime.MutableValueState: a readable re-homed name of androidx.compose.runtime.MutableState.
package runtime

typealias MutableValueState<T> = androidx.compose.runtime.MutableState<T>
