// Stands for androidx.compose.animation.core.Animatable (animation-core 1.9.0), obfuscated h1.c_2.
// Instances come from the library.
package h1

typealias c_2 = androidx.compose.animation.core.Animatable<*, *>
