// g3.t_2: androidx.compose.ui.focus.FocusState (what onFocusChanged hands in); a() is isFocused.
package g3

import androidx.compose.ui.focus.FocusState

typealias t_2 = FocusState

fun FocusState.a(): Boolean = isFocused
