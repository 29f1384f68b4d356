// Readable re-homed name of foundation-layout ColumnScope.
package layoutkit

typealias ColumnContentScope = androidx.compose.foundation.layout.ColumnScope
