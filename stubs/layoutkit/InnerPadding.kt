// Readable re-homed name of foundation-layout PaddingValues.
package layoutkit

typealias InnerPadding = androidx.compose.foundation.layout.PaddingValues
