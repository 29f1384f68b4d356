// Stands for androidx.compose.ui.unit.IntRect (ui-unit 1.9.0), obfuscated y4.k.
package y4

typealias k = androidx.compose.ui.unit.IntRect
