// Stands for androidx.compose.ui.graphics.drawscope.DrawStyle (ui-graphics 1.9.0), obfuscated k3.e_2.
package k3

typealias e_2 = androidx.compose.ui.graphics.drawscope.DrawStyle
