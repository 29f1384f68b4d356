// Stands for androidx.compose.material3.CardElevation (material3 1.4.0), obfuscated m2.o0_2 and
// re-homed here; instances come from the library.
package app.payment.ui

typealias o0_2 = androidx.compose.material3.CardElevation
