// Stands for androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo (ui 1.9.0), obfuscated o3.v_2: the
// path command "l dx dy" of the Material icons that the code builds.
package o3

typealias v_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
