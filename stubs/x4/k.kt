// Stands for androidx.compose.ui.text.style.TextAlign (ui-text 1.9.0), obfuscated x4.k: k(value)
// boxes a TextAlign from its int value (Left 1, Right 2, Center 3, Justify 4, Start 5, End 6).
package x4

import androidx.compose.ui.text.style.TextAlign

fun k(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
