// Stands for androidx.compose.foundation.lazy.LazyListState (foundation 1.9.0), obfuscated r1.t_2:
// r1.t_2(index, offset) is LazyListState(firstVisibleItemIndex, firstVisibleItemScrollOffset).
package r1

typealias t_2 = androidx.compose.foundation.lazy.LazyListState
