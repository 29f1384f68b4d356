// Stands for androidx.compose.foundation.layout.PaddingValues (compose 1.9.0), obfuscated p1.l0_2: the Scaffold content parameter.
// Instances come from the library.
package p1

typealias l0_2 = androidx.compose.foundation.layout.PaddingValues
