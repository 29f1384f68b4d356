// Stands for androidx.compose.ui.graphics.drawscope.CanvasDrawScope (ui-graphics 1.9.0), obfuscated
// k3.b_2.
package k3

typealias b_2 = androidx.compose.ui.graphics.drawscope.CanvasDrawScope
