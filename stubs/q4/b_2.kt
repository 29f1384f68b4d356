// Stand-in for the provider font that R8 renamed q4.b_2 (an AndroidFont of a font provider that is
// not among this project's libraries): a font of the given weight, loaded by [loader] (q4.a_2);
// bestEffort picks the optional-local strategy, so text falls back to the default font.
package q4

import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

class b_2(loader: AndroidFont.TypefaceLoader, override val weight: FontWeight, bestEffort: Boolean) :
    AndroidFont(
        if (bestEffort) FontLoadingStrategy.OptionalLocal else FontLoadingStrategy.Blocking,
        loader,
        FontVariation.Settings(),
    ) {
    override val style: FontStyle = FontStyle.Normal
}
