// Readable re-homed name of ui-graphics PathNode.RelativeMoveTo (o3.w_2).
package vector

typealias RelativeMoveToNode = androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo
