// Stands for androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo (ui 1.9.0), obfuscated o3.a0_2: the
// path command "v dy" of the Material icons that the code builds.
package o3

typealias a0_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo
