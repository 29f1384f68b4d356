// runtime.ObservedValue: a readable re-homed name of androidx.compose.runtime.State.
package runtime

typealias ObservedValue = androidx.compose.runtime.State<Any?>
