// Stands for androidx.compose.foundation.gestures.Orientation (foundation 1.9.0), obfuscated l1.t0_2.
package l1

typealias t0_2 = androidx.compose.foundation.gestures.Orientation
