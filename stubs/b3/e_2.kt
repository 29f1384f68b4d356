// b3.e_2: androidx.compose.ui.Alignment.Horizontal.
package b3

typealias e_2 = androidx.compose.ui.Alignment.Horizontal
