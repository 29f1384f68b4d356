// p2.k1_2 (≡ app.bridge2.k1_2): androidx.compose.runtime.CompositionLocalMap (Composer's
// currentCompositionLocalMap).
package p2

typealias k1_2 = androidx.compose.runtime.CompositionLocalMap
