// Stands for androidx.compose.foundation.layout.IntrinsicSize (foundation-layout 1.9.0),
// obfuscated p1.e0_2.
package p1

typealias e0_2 = androidx.compose.foundation.layout.IntrinsicSize
