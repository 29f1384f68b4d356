// Stands for androidx.compose.material3.ColorScheme (material3 1.4.0), obfuscated m2.g1_2 and
// re-homed here. Instances come from the library (LocalColorScheme); R8 named its colour fields
// a, b, c... in declaration order, and the lowered code reads them as packed longs.
@file:JvmName("ColorSchemeFields")

package app.payment.ui

import androidx.compose.material3.ColorScheme

typealias g1_2 = ColorScheme

/** primary */
@get:JvmName("a")
val ColorScheme.a: Long get() = primary.value.toLong()

/** onPrimary */
@get:JvmName("b")
val ColorScheme.b: Long get() = onPrimary.value.toLong()

/** primaryContainer */
@get:JvmName("c")
val ColorScheme.c: Long get() = primaryContainer.value.toLong()

/** onPrimaryContainer */
@get:JvmName("d")
val ColorScheme.d: Long get() = onPrimaryContainer.value.toLong()

/** inversePrimary */
@get:JvmName("e")
val ColorScheme.e: Long get() = inversePrimary.value.toLong()

/** secondary */
@get:JvmName("f")
val ColorScheme.f: Long get() = secondary.value.toLong()

/** onSecondary */
@get:JvmName("g")
val ColorScheme.g: Long get() = onSecondary.value.toLong()

/** secondaryContainer */
@get:JvmName("h")
val ColorScheme.h: Long get() = secondaryContainer.value.toLong()

/** onSecondaryContainer */
@get:JvmName("i")
val ColorScheme.i: Long get() = onSecondaryContainer.value.toLong()

/** tertiary */
@get:JvmName("j")
val ColorScheme.j: Long get() = tertiary.value.toLong()

/** onTertiary */
@get:JvmName("k")
val ColorScheme.k: Long get() = onTertiary.value.toLong()

/** tertiaryContainer */
@get:JvmName("l")
val ColorScheme.l: Long get() = tertiaryContainer.value.toLong()

/** onTertiaryContainer */
@get:JvmName("m")
val ColorScheme.m: Long get() = onTertiaryContainer.value.toLong()

/** background */
@get:JvmName("n")
val ColorScheme.n: Long get() = background.value.toLong()

/** onBackground */
@get:JvmName("o")
val ColorScheme.o: Long get() = onBackground.value.toLong()

/** surface */
@get:JvmName("p")
val ColorScheme.p: Long get() = surface.value.toLong()

/** onSurface */
@get:JvmName("q")
val ColorScheme.q: Long get() = onSurface.value.toLong()

/** surfaceVariant */
@get:JvmName("r")
val ColorScheme.r: Long get() = surfaceVariant.value.toLong()

/** onSurfaceVariant */
@get:JvmName("s")
val ColorScheme.s: Long get() = onSurfaceVariant.value.toLong()

/** surfaceTint */
@get:JvmName("t")
val ColorScheme.t: Long get() = surfaceTint.value.toLong()

/** inverseSurface */
@get:JvmName("u")
val ColorScheme.u: Long get() = inverseSurface.value.toLong()

/** inverseOnSurface */
@get:JvmName("v")
val ColorScheme.v: Long get() = inverseOnSurface.value.toLong()

/** error */
@get:JvmName("w")
val ColorScheme.w: Long get() = error.value.toLong()

/** onError */
@get:JvmName("x")
val ColorScheme.x: Long get() = onError.value.toLong()

/** errorContainer */
@get:JvmName("y")
val ColorScheme.y: Long get() = errorContainer.value.toLong()

/** onErrorContainer */
@get:JvmName("z")
val ColorScheme.z: Long get() = onErrorContainer.value.toLong()

/** outline */
@get:JvmName("A")
val ColorScheme.A: Long get() = outline.value.toLong()

/** outlineVariant */
@get:JvmName("B")
val ColorScheme.B: Long get() = outlineVariant.value.toLong()

/** scrim */
@get:JvmName("C")
val ColorScheme.C: Long get() = scrim.value.toLong()

/** surfaceBright */
@get:JvmName("D")
val ColorScheme.D: Long get() = surfaceBright.value.toLong()

/** surfaceDim */
@get:JvmName("E")
val ColorScheme.E: Long get() = surfaceDim.value.toLong()

/** surfaceContainer */
@get:JvmName("F")
val ColorScheme.F: Long get() = surfaceContainer.value.toLong()

/** surfaceContainerHigh */
@get:JvmName("G")
val ColorScheme.G: Long get() = surfaceContainerHigh.value.toLong()

/** surfaceContainerHighest */
@get:JvmName("H")
val ColorScheme.H: Long get() = surfaceContainerHighest.value.toLong()

/** surfaceContainerLow */
@get:JvmName("I")
val ColorScheme.I: Long get() = surfaceContainerLow.value.toLong()

/** surfaceContainerLowest */
@get:JvmName("J")
val ColorScheme.J: Long get() = surfaceContainerLowest.value.toLong()

/** primaryFixed */
@get:JvmName("K")
val ColorScheme.K: Long get() = primaryFixed.value.toLong()

/** primaryFixedDim */
@get:JvmName("L")
val ColorScheme.L: Long get() = primaryFixedDim.value.toLong()

/** onPrimaryFixed */
@get:JvmName("M")
val ColorScheme.M: Long get() = onPrimaryFixed.value.toLong()

/** onPrimaryFixedVariant */
@get:JvmName("N")
val ColorScheme.N: Long get() = onPrimaryFixedVariant.value.toLong()

/** secondaryFixed */
@get:JvmName("O")
val ColorScheme.O: Long get() = secondaryFixed.value.toLong()

/** secondaryFixedDim */
@get:JvmName("P")
val ColorScheme.P: Long get() = secondaryFixedDim.value.toLong()

/** onSecondaryFixed */
@get:JvmName("Q")
val ColorScheme.Q: Long get() = onSecondaryFixed.value.toLong()

/** onSecondaryFixedVariant */
@get:JvmName("R")
val ColorScheme.R: Long get() = onSecondaryFixedVariant.value.toLong()

/** tertiaryFixed */
@get:JvmName("S")
val ColorScheme.S: Long get() = tertiaryFixed.value.toLong()

/** tertiaryFixedDim */
@get:JvmName("T")
val ColorScheme.T: Long get() = tertiaryFixedDim.value.toLong()

/** onTertiaryFixed */
@get:JvmName("U")
val ColorScheme.U: Long get() = onTertiaryFixed.value.toLong()

/** onTertiaryFixedVariant */
@get:JvmName("V")
val ColorScheme.V: Long get() = onTertiaryFixedVariant.value.toLong()
