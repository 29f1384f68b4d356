// modifier.EmptyModifier: the empty Modifier (androidx.compose.ui.Modifier.Companion) under a re-homed name.
package modifier

typealias EmptyModifier = androidx.compose.ui.Modifier.Companion
