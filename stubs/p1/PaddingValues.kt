// Readable re-homed name of foundation-layout PaddingValues.
package p1

typealias PaddingValues = androidx.compose.foundation.layout.PaddingValues
