// Readable re-homed name of foundation-layout BoxScope.
package app.layout

typealias BoxScope = androidx.compose.foundation.layout.BoxScope
