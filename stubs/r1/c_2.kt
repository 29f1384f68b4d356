// Stands for androidx.compose.foundation.lazy.LazyItemScopeImpl (foundation 1.9.0), obfuscated
// r1.c_2: the LazyItemScope that lazy-list items receive. Instances come from the library.
package r1

typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
