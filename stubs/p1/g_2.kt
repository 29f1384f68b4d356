// Stands for androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical (compose 1.9.0), obfuscated p1.g_2: what spacedBy returns.
// Instances come from the library.
package p1

typealias g_2 = androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical
