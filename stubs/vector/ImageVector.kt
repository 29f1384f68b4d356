// Readable re-homed name of ui-graphics ImageVector (o3.f_2).
package vector

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector
