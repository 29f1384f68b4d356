// p2.o2_2 (≡ app.bridge2.o2_2): androidx.compose.runtime.State.
package p2

typealias o2_2<T> = androidx.compose.runtime.State<T>

/** The value getter under the name that the lowered Kotlin calls (Java's getValue()). */
fun <T> o2_2<T>.getValue(): T = value
