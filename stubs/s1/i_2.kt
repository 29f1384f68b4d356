// Stands for androidx.compose.foundation.lazy.grid.LazyGridItemScope (foundation 1.9.0), obfuscated
// s1.i_2: the receiver of lazy-grid items.
package s1

typealias i_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope
