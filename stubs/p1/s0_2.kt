// Stands for androidx.compose.foundation.layout.RowScope (compose 1.9.0), obfuscated p1.s0_2: the receiver of Row and Button content.
// Instances come from the library.
package p1

typealias s0_2 = androidx.compose.foundation.layout.RowScope
