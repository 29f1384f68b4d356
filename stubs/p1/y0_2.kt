// Stands for androidx.compose.foundation.layout.WindowInsets (compose 1.9.0), obfuscated p1.y0_2: window insets.
// Instances come from the library.
package p1

typealias y0_2 = androidx.compose.foundation.layout.WindowInsets
