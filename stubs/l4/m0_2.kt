// Stands for androidx.compose.ui.text.TextStyle (ui-text 1.9.0), obfuscated l4.m0_2. Instances
// come from the library; a(...) is copy$default, of which R8 kept colour, fontSize, fontWeight,
// fontFamily, letterSpacing, lineHeight and textAlign. The file facade is l4.m0_2 for Java.
@file:JvmName("m0_2")

package l4

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import composeinterop.colorOf
import composeinterop.isDefault
import composeinterop.textUnitOf

typealias m0_2 = TextStyle

/** copy$default: a set bit in [default] keeps that attribute (library bit positions). */
@JvmName("a")
fun a(
    style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
    letterSpacing: Long, lineHeight: Long, textAlign: TextAlign?, default: Int,
): TextStyle = style.copy(
    color = if (default.isDefault(0)) style.color else colorOf(color),
    fontSize = if (default.isDefault(1)) style.fontSize else textUnitOf(fontSize),
    fontWeight = if (default.isDefault(2)) style.fontWeight else fontWeight,
    fontFamily = if (default.isDefault(5)) style.fontFamily else fontFamily,
    letterSpacing = if (default.isDefault(7)) style.letterSpacing else textUnitOf(letterSpacing),
    textAlign = if (default.isDefault(15) || textAlign == null) style.textAlign else textAlign,
    lineHeight = if (default.isDefault(17)) style.lineHeight else textUnitOf(lineHeight),
)
