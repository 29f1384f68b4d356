// modifier.UiModifier: androidx.compose.ui.Modifier under a re-homed name.
package modifier

typealias UiModifier = androidx.compose.ui.Modifier
