// Stands for androidx.compose.foundation.layout.ColumnScope (compose 1.9.0), obfuscated p1.r_2: the receiver of Column and Card content.
// Instances come from the library.
package p1

typealias r_2 = androidx.compose.foundation.layout.ColumnScope
