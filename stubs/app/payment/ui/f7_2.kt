// Stands for androidx.compose.material3.Typography (material3 1.4.0), obfuscated m2.f7_2 and
// re-homed here. Instances come from the library (LocalTypography); R8 named its text styles a, b,
// c... in declaration order (k reads as k_2 in the de-obfuscated code).
@file:JvmName("TypographyFields")

package app.payment.ui

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias f7_2 = Typography

/** displayLarge */
@get:JvmName("a")
val Typography.a: TextStyle get() = displayLarge

/** displayMedium */
@get:JvmName("b")
val Typography.b: TextStyle get() = displayMedium

/** displaySmall */
@get:JvmName("c")
val Typography.c: TextStyle get() = displaySmall

/** headlineLarge */
@get:JvmName("d")
val Typography.d: TextStyle get() = headlineLarge

/** headlineMedium */
@get:JvmName("e")
val Typography.e: TextStyle get() = headlineMedium

/** headlineSmall */
@get:JvmName("f")
val Typography.f: TextStyle get() = headlineSmall

/** titleLarge */
@get:JvmName("g")
val Typography.g: TextStyle get() = titleLarge

/** titleMedium */
@get:JvmName("h")
val Typography.h: TextStyle get() = titleMedium

/** titleSmall */
@get:JvmName("i")
val Typography.i: TextStyle get() = titleSmall

/** bodyLarge */
@get:JvmName("j")
val Typography.j: TextStyle get() = bodyLarge

/** bodyMedium */
@get:JvmName("k")
val Typography.k: TextStyle get() = bodyMedium

/** bodySmall */
@get:JvmName("l")
val Typography.l: TextStyle get() = bodySmall

/** labelLarge */
@get:JvmName("m")
val Typography.m: TextStyle get() = labelLarge

/** labelMedium */
@get:JvmName("n")
val Typography.n: TextStyle get() = labelMedium

/** labelSmall */
@get:JvmName("o")
val Typography.o: TextStyle get() = labelSmall

/** bodyMedium, the field k under the name the de-obfuscated code gives it */
@get:JvmName("k_2")
val Typography.k_2: TextStyle get() = bodyMedium
