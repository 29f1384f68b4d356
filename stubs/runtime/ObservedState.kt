// runtime.ObservedState: a readable re-homed name of androidx.compose.runtime.State.
package runtime

typealias ObservedState = androidx.compose.runtime.State<Any?>
