// Readable re-homed name of ui-graphics PathNode.RelativeArcTo (o3.s_2).
package vector

typealias RelativeArcNode = androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo
