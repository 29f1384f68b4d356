// Readable re-homed name of material3 SnackbarHostState (app.payment.ui.f6_2).
package material

typealias SnackbarState = androidx.compose.material3.SnackbarHostState
