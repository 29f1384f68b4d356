// Readable re-homed name of foundation-layout RowScope.
package layout

typealias RowScope = androidx.compose.foundation.layout.RowScope
