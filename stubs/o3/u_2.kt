// Stands for androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo (ui 1.9.0), obfuscated o3.u_2: the
// path command "h dx" of the Material icons that the code builds.
package o3

typealias u_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo
