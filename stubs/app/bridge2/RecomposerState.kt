// app.bridge2.RecomposerState: androidx.compose.runtime.Recomposer.State under a readable name.
package app.bridge2

typealias RecomposerState = androidx.compose.runtime.Recomposer.State
