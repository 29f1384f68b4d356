// Stands for androidx.compose.ui.graphics.Color (ui-graphics 1.9.0) and its Companion, obfuscated
// i3.s_2. Instances come from the library; the lowered code passes colours as packed longs. The
// named colours that R8 kept are b Black, c Gray, d White, e Red, f Green, g Blue, h Magenta,
// i Transparent, j Unspecified (k is only read for the class initialisation). For Java callers the
// file facade is i3.s_2 too, with the same members as statics.
@file:JvmName("s_2")

package i3

import androidx.compose.ui.graphics.Color

typealias s_2 = Color

/** Color(value): boxes a packed colour. */
fun s_2(value: Long): Color = Color(value.toULong())

/** value, the packed colour. */
val Color.a: Long get() = value.toLong()

val Color.Companion.b: Long get() = Black.value.toLong()
val Color.Companion.c: Long get() = Gray.value.toLong()
val Color.Companion.d: Long get() = White.value.toLong()
val Color.Companion.e: Long get() = Red.value.toLong()
val Color.Companion.f: Long get() = Green.value.toLong()
val Color.Companion.g: Long get() = Blue.value.toLong()
val Color.Companion.h: Long get() = Magenta.value.toLong()
val Color.Companion.i: Long get() = Transparent.value.toLong()
val Color.Companion.j: Long get() = Unspecified.value.toLong()
val Color.Companion.k: Long get() = Unspecified.value.toLong()

/** Color.copy$default(alpha = alpha) on a packed colour. */
fun Color.Companion.b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** The same members for Java callers. */
@JvmField val j: Long = Color.Unspecified.value.toLong()

fun b(alpha: Float, color: Long): Long = Color.b(alpha, color)
