// Readable re-homed name of foundation-layout RowScope (the Button content receiver).
package layout

typealias OutlinedButtonScope = androidx.compose.foundation.layout.RowScope
