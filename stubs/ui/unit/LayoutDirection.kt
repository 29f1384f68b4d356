// Readable re-homed name of ui-unit LayoutDirection.
package ui.unit

typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
