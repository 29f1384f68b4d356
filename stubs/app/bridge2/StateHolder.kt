// app.bridge2.StateHolder: a readable re-homed name of androidx.compose.runtime.State.
package app.bridge2

typealias StateHolder<T> = androidx.compose.runtime.State<T>
