// app.bridge2.MutableState: a readable re-homed name of androidx.compose.runtime.MutableState.
package app.bridge2

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
