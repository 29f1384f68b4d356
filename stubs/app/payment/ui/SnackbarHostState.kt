// Readable re-homed name of app.payment.ui.f6_2 (material3 SnackbarHostState).
package app.payment.ui

typealias SnackbarHostState = androidx.compose.material3.SnackbarHostState
