// runtime.RecomposerState: androidx.compose.runtime.Recomposer.State under a readable name.
package runtime

typealias RecomposerState = androidx.compose.runtime.Recomposer.State
