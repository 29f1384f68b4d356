// Readable re-homed name of app.payment.ui.f7_2 (material3 Typography); its invented style names
// are in TypeScale.kt.
package app.payment.ui

typealias TextStyleSet = androidx.compose.material3.Typography
