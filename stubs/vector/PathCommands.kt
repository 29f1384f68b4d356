// Readable re-homed name of ui-graphics PathBuilder (o3.g_2).
package vector

typealias PathCommands = androidx.compose.ui.graphics.vector.PathBuilder
