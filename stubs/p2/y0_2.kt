// p2.y0_2 (≡ app.bridge2.y0_2): androidx.compose.runtime.MutableState, as the runtime makes it.
package p2

typealias y0_2<T> = androidx.compose.runtime.MutableState<T>
