// g3.i_2: androidx.compose.ui.focus.FocusManager (the value of LocalFocusManager).
package g3

typealias i_2 = androidx.compose.ui.focus.FocusManager
