// Readable re-homed name of foundation-layout PaddingValues.
package layout

typealias Padding = androidx.compose.foundation.layout.PaddingValues
