// ui.Modifier: androidx.compose.ui.Modifier under a re-homed name.
package ui

typealias Modifier = androidx.compose.ui.Modifier
