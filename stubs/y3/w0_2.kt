// y3.w0_2: androidx.compose.ui.layout.Placeable.PlacementScope.
package y3

typealias w0_2 = androidx.compose.ui.layout.Placeable.PlacementScope
