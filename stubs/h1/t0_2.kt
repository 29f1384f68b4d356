// Stands for androidx.compose.animation.core.SpringSpec (animation-core 1.9.0), obfuscated h1.t0_2
// (h1.d_2.l, spring, makes them). Instances come from the library.
package h1

typealias t0_2 = androidx.compose.animation.core.SpringSpec<*>
