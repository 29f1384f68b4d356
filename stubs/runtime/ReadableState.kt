// runtime.ReadableState: a readable re-homed name of androidx.compose.runtime.State.
package runtime

typealias ReadableState = androidx.compose.runtime.State<Any?>
