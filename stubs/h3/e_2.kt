// Stands for androidx.compose.ui.geometry.Size (ui-geometry 1.9.0), obfuscated h3.e_2: c is
// minDimension of a packed size.
package h3

import androidx.compose.ui.geometry.Size

typealias e_2 = Size

fun Size.Companion.c(size: Long): Float = Size(size).minDimension
