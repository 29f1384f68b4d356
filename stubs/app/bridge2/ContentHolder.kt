// app.bridge2.ContentHolder: a readable re-homed name of androidx.compose.runtime.MutableState.
package app.bridge2

typealias ContentHolder = androidx.compose.runtime.MutableState<Any?>
