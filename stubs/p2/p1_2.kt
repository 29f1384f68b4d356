// p2.p1_2: androidx.compose.runtime.Recomposer.State.
package p2

typealias p1_2 = androidx.compose.runtime.Recomposer.State
