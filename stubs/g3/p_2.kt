// g3.p_2: androidx.compose.ui.focus.FocusRequester.
package g3

typealias p_2 = androidx.compose.ui.focus.FocusRequester
