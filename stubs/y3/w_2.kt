// y3.w_2: androidx.compose.ui.layout.LayoutCoordinates.
package y3

typealias w_2 = androidx.compose.ui.layout.LayoutCoordinates
