// Readable re-homed name of foundation-layout RowScope (the Button content receiver).
package app.layout

typealias OutlinedButtonScope = androidx.compose.foundation.layout.RowScope
