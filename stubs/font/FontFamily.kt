// Readable re-homed name of ui-text FontFamily.
package font

typealias FontFamily = androidx.compose.ui.text.font.FontFamily
