// Readable re-homed name of foundation-layout PaddingValues.
package layoutkit

typealias ContentPadding = androidx.compose.foundation.layout.PaddingValues
