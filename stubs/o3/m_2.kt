// Stands for androidx.compose.ui.graphics.vector.PathNode.HorizontalTo (ui 1.9.0), obfuscated o3.m_2: the
// path command "H x" of the Material icons that the code builds.
package o3

typealias m_2 = androidx.compose.ui.graphics.vector.PathNode.HorizontalTo
