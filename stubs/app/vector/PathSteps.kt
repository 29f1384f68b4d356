// Readable re-homed name of ui-graphics PathBuilder (o3.g_2).
package app.vector

typealias PathSteps = androidx.compose.ui.graphics.vector.PathBuilder
