// runtime.WritableState: a readable re-homed name of androidx.compose.runtime.MutableState.
package runtime

typealias WritableState = androidx.compose.runtime.MutableState<Any?>
