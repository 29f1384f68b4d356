// Stands for androidx.compose.animation.AnimatedVisibilityScope (animation 1.9.0), obfuscated g1.l:
// the receiver of AnimatedVisibility content.
package g1

typealias l = androidx.compose.animation.AnimatedVisibilityScope
