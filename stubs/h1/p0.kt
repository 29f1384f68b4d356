// Stands for androidx.compose.animation.core.RepeatMode (animation-core 1.9.0), obfuscated h1.p0.
package h1

typealias p0 = androidx.compose.animation.core.RepeatMode
