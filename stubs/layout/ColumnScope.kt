// Readable re-homed name of foundation-layout ColumnScope.
package layout

typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope
