// Stands for androidx.compose.material3.TextKt (material3 1.4.0), obfuscated m2.y6_2 and re-homed
// here; m2.y6_2 and the readable LabelComposable hand on to this object.
package app.payment.ui

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import composeinterop.colorOf
import composeinterop.compose
import composeinterop.isDefault
import composeinterop.textUnitOf

object y6_2 {
    /**
     * Text-Nvy7gAk(text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily,
     * letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
     * onTextLayout, style). R8 dropped autoSize, fontStyle, textDecoration and onTextLayout (always
     * their defaults); [default] keeps the library's bit positions.
     */
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String,
        modifier: Modifier?,
        color: Any?,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) = compose(composer) {
        Text(
            text = text,
            modifier = if (default.isDefault(1)) Modifier else modifier ?: Modifier,
            color = if (default.isDefault(2)) Color.Unspecified else colorOf(color),
            fontSize = if (default.isDefault(4)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontWeight = if (default.isDefault(6)) null else fontWeight,
            fontFamily = if (default.isDefault(7)) null else fontFamily,
            letterSpacing = if (default.isDefault(8)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textAlign = if (default.isDefault(10)) null else textAlign,
            lineHeight = if (default.isDefault(11)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (default.isDefault(12)) TextOverflow.Clip else textOverflowOf(overflow),
            softWrap = if (default.isDefault(13)) true else softWrap,
            maxLines = if (default.isDefault(14)) Int.MAX_VALUE else maxLines,
            minLines = if (default.isDefault(15)) 1 else minLines,
            style = if (default.isDefault(17) || style == null) LocalTextStyle.current else style,
        )
    }

    /** TextOverflow passed as its int value (Clip 1, Ellipsis 2, Visible 3, StartEllipsis 4, MiddleEllipsis 5). */
    internal fun textOverflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }
}
