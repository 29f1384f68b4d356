// Stands for androidx.compose.ui.graphics.vector.PathNode.MoveTo (ui 1.9.0), obfuscated o3.o_2: the
// path command "M x y" of the Material icons that the code builds.
package o3

typealias o_2 = androidx.compose.ui.graphics.vector.PathNode.MoveTo
