// Stands for androidx.compose.material3.SnackbarHostState (material3 1.4.0), obfuscated m2.f6_2
// and re-homed here.
package app.payment.ui

typealias f6_2 = androidx.compose.material3.SnackbarHostState
