// p2.p2_2 (≡ app.bridge2.p2_2): androidx.compose.runtime.ProvidableCompositionLocal.
package p2

typealias p2_2 = androidx.compose.runtime.ProvidableCompositionLocal<*>
