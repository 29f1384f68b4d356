// Readable re-homed name of material3 Typography (app.payment.ui.f7_2).
package material

typealias TypeScale = androidx.compose.material3.Typography
