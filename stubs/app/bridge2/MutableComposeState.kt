// app.bridge2.MutableComposeState: a readable re-homed name of androidx.compose.runtime.MutableState.
package app.bridge2

typealias MutableComposeState<T> = androidx.compose.runtime.MutableState<T>
