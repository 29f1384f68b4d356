// Stands for androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo (ui 1.9.0), obfuscated o3.s_2: the
// path command "a rx ry rotation largeArc sweep dx dy" of the Material icons that the code builds.
package o3

typealias s_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo
