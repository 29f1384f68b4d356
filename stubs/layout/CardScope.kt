// Readable re-homed name of foundation-layout ColumnScope (the Card content receiver).
package layout

typealias CardScope = androidx.compose.foundation.layout.ColumnScope
