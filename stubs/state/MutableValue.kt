// state.MutableValue: a readable re-homed name of androidx.compose.runtime.MutableState.
package state

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
