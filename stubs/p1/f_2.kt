// Stands for androidx.compose.foundation.layout.Arrangement.Horizontal (foundation-layout 1.9.0),
// obfuscated p1.f_2: a lazy list's horizontalArrangement. Instances come from the library.
package p1

typealias f_2 = androidx.compose.foundation.layout.Arrangement.Horizontal
