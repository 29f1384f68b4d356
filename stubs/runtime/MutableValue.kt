// runtime.MutableValue: a readable re-homed name of androidx.compose.runtime.MutableState.
package runtime

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
