// b3.j_2: androidx.compose.ui.Alignment.Vertical.
package b3

typealias j_2 = androidx.compose.ui.Alignment.Vertical
