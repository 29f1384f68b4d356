// Readable re-homed name of foundation LazyItemScope (r1.c_2).
package app.animation

typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope
