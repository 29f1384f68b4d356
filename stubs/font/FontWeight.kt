// Readable re-homed name of ui-text FontWeight.
package font

typealias FontWeight = androidx.compose.ui.text.font.FontWeight
