// p2.d1_2 (≡ app.bridge2.d1_2): androidx.compose.runtime.MutableIntState (made by
// mutableIntStateOf); g()/h(v) are its intValue getter and setter.
package p2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

typealias d1_2 = MutableIntState

fun d1_2(value: Int): MutableIntState = mutableIntStateOf(value)
fun MutableIntState.g(): Int = intValue
fun MutableIntState.h(value: Int) { intValue = value }
