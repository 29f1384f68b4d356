// Readable re-homed name of material3 ColorScheme (app.payment.ui.g1_2).
package material

typealias ColorPalette = androidx.compose.material3.ColorScheme
