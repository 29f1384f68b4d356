// Stands for androidx.compose.ui.graphics.Shape (ui-graphics 1.9.0), obfuscated i3.k0_2.
package i3

typealias k0_2 = androidx.compose.ui.graphics.Shape
