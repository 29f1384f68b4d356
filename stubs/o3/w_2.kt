// Stands for androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo (ui 1.9.0), obfuscated o3.w_2: the
// path command "m dx dy" of the Material icons that the code builds.
package o3

typealias w_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo
