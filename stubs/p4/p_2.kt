// Stands for androidx.compose.ui.text.font.FontListFontFamily (ui-text 1.9.0), obfuscated p4.p_2:
// p_2(fonts) is FontFamily(fonts).
@file:JvmName("FontListFontFamilies")

package p4

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontListFontFamily

typealias p_2 = FontListFontFamily

@Suppress("UNCHECKED_CAST")
fun p_2(fonts: List<*>): FontListFontFamily = FontFamily(fonts as List<Font>) as FontListFontFamily
