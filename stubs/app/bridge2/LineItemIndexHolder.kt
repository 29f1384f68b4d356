// app.bridge2.LineItemIndexHolder: a readable re-homed name of androidx.compose.runtime.MutableIntState
// (made by mutableIntStateOf, read through intValue); the bridge is stubs/p2/d1_2.
package app.bridge2

typealias LineItemIndexHolder = p2.d1_2

fun LineItemIndexHolder(value: Int): p2.d1_2 = p2.d1_2(value)
