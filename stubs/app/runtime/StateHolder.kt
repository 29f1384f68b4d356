// app.runtime.StateHolder: a readable re-homed name of androidx.compose.runtime.MutableState.
package app.runtime

typealias StateHolder<T> = androidx.compose.runtime.MutableState<T>
