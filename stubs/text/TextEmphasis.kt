// text.TextEmphasis: a readable re-homed name of androidx.compose.ui.text.font.FontWeight.Companion
// (ui-text), for the weights that the code reads under its own names.
package text

import androidx.compose.ui.text.font.FontWeight

object TextEmphasis {
    /** The weight of a section header ("Line items" in the receipt review). */
    @JvmField val header: FontWeight = FontWeight.SemiBold
}
