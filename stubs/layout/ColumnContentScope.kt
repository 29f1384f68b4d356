// Readable re-homed name of foundation-layout ColumnScope.
package layout

typealias ColumnContentScope = androidx.compose.foundation.layout.ColumnScope
