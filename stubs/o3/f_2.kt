// Stands for androidx.compose.ui.graphics.vector.ImageVector (ui 1.9.0), obfuscated o3.f_2;
// instances come from the library (ImageVector.Builder.build).
package o3

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
