// Stands for androidx.compose.material3.TopAppBarColors (material3 1.4.0), obfuscated m2.b7_2 and
// re-homed here; instances come from the library.
package app.payment.ui

typealias b7_2 = androidx.compose.material3.TopAppBarColors
