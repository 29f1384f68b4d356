// runtime.MutableStateHolder: a readable re-homed name of androidx.compose.runtime.MutableState.
package runtime

typealias MutableStateHolder = androidx.compose.runtime.MutableState<Any?>
