// Readable re-homed name of app.payment.ui.g1_2 (material3 ColorScheme); its invented role names
// are in ColorScheme.kt.
package app.payment.ui

typealias ThemeColors = androidx.compose.material3.ColorScheme
