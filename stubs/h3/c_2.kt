// Stands for androidx.compose.ui.geometry.Rect (ui-geometry 1.9.0), obfuscated h3.c_2.
package h3

typealias c_2 = androidx.compose.ui.geometry.Rect
