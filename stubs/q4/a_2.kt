// Stand-in for the font loader that R8 renamed q4.a_2 (an AndroidFont.TypefaceLoader of a font
// provider that is not among this project's libraries): it loads the platform's default typeface
// in the weight and style that the font asks for.
package q4

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontStyle

class a_2 : AndroidFont.TypefaceLoader {
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface = typefaceFor(font)

    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface = typefaceFor(font)

    private fun typefaceFor(font: AndroidFont): Typeface {
        val italic = font.style == FontStyle.Italic
        return if (Build.VERSION.SDK_INT >= 28) {
            Typeface.create(Typeface.DEFAULT, font.weight.weight, italic)
        } else {
            Typeface.create(Typeface.DEFAULT, if (font.weight.weight >= 600) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
