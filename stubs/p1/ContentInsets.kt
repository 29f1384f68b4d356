// Readable re-homed name of foundation-layout WindowInsets.
package p1

typealias ContentInsets = androidx.compose.foundation.layout.WindowInsets
