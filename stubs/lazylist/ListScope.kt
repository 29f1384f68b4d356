// Readable re-homed name of foundation LazyListScope (r1.g_2).
package lazylist

typealias ListScope = androidx.compose.foundation.lazy.LazyListScope
