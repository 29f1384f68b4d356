// Readable re-homed name of foundation-layout PaddingValues.
package layouts

typealias ContentPadding = androidx.compose.foundation.layout.PaddingValues
