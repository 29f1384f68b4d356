// Stands for androidx.compose.foundation.layout.Arrangement.Vertical (foundation-layout 1.9.0),
// obfuscated p1.h_2: a lazy list's verticalArrangement. Instances come from the library.
package p1

typealias h_2 = androidx.compose.foundation.layout.Arrangement.Vertical
