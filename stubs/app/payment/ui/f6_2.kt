// Stands for androidx.compose.material3.SnackbarHostState (material3 1.4.0), obfuscated m2.f6_2
// and re-homed here.
package app.payment.ui

typealias f6_2 = androidx.compose.material3.SnackbarHostState

/** R8's name for showSnackbar(message) with the library's defaults (no action, no dismiss action, short duration). */
suspend fun f6_2.b(message: String): androidx.compose.material3.SnackbarResult = showSnackbar(message)
