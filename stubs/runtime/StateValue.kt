// runtime.StateValue: a readable re-homed name of androidx.compose.runtime.State.
package runtime

typealias StateValue = androidx.compose.runtime.State<Any?>
