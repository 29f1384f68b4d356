// Readable re-homed name of ui-graphics PathNode.MoveTo (o3.o_2).
package vector

typealias MoveToNode = androidx.compose.ui.graphics.vector.PathNode.MoveTo
