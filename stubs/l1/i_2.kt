// Stands for androidx.compose.foundation.gestures.FlingBehavior (foundation 1.9.0), obfuscated
// l1.i_2: the fling behaviour that a lazy list receives. Instances come from the library.
package l1

typealias i_2 = androidx.compose.foundation.gestures.FlingBehavior
