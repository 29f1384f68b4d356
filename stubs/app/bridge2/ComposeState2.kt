// app.bridge2.ComposeState2: a readable re-homed name of androidx.compose.runtime.MutableState.
package app.bridge2

typealias ComposeState2 = androidx.compose.runtime.MutableState<Any?>
