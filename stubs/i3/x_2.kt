// Stands for androidx.compose.ui.graphics.GraphicsContext (ui-graphics 1.9.0), obfuscated i3.x_2:
// the LocalGraphicsContext value that a lazy list's measure policy takes. Instances come from the
// library.
package i3

typealias x_2 = androidx.compose.ui.graphics.GraphicsContext
