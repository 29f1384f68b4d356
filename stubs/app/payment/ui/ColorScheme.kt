// Readable re-homed name of app.payment.ui.g1_2 (material3 ColorScheme). The de-obfuscated code
// reads colour roles under invented names too; each is mapped to the scheme role it stands for
// where it is used (content on surfaces, tints, errors, the primary accent), as a packed long.
@file:JvmName("ColorSchemeRoles")

package app.payment.ui

import androidx.compose.material3.ColorScheme

typealias ColorScheme = androidx.compose.material3.ColorScheme

/** Text and icons on the surface: onSurface. */
@get:JvmName("contentColor")
val ColorScheme.contentColor: Long get() = onSurface.value.toLong()

/** Text on the surface: onSurface. */
@get:JvmName("textColor")
val ColorScheme.textColor: Long get() = onSurface.value.toLong()

/** Icon tint on the surface: onSurfaceVariant. */
@get:JvmName("iconTint")
val ColorScheme.iconTint: Long get() = onSurfaceVariant.value.toLong()

/** Secondary text: onSurfaceVariant. */
@get:JvmName("secondaryText")
val ColorScheme.secondaryText: Long get() = onSurfaceVariant.value.toLong()

/** Alerts and errors: error. */
@get:JvmName("alertColor")
val ColorScheme.alertColor: Long get() = error.value.toLong()

/** Warnings: error. */
@get:JvmName("warningColor")
val ColorScheme.warningColor: Long get() = error.value.toLong()

/** Error text: error. */
@get:JvmName("errorText")
val ColorScheme.errorText: Long get() = error.value.toLong()

/** Error colour: error. */
@get:JvmName("errorColor")
val ColorScheme.errorColor: Long get() = error.value.toLong()

/** Secondary accent: secondary. */
@get:JvmName("secondaryColor")
val ColorScheme.secondaryColor: Long get() = secondary.value.toLong()

/** Highlighted background: primaryContainer. */
@get:JvmName("highlightColor")
val ColorScheme.highlightColor: Long get() = primaryContainer.value.toLong()

/** Filled container: primary. */
@get:JvmName("containerColor")
val ColorScheme.containerColor: Long get() = primary.value.toLong()

/** Accent: primary. */
@get:JvmName("accentColor")
val ColorScheme.accentColor: Long get() = primary.value.toLong()

/** Accent: primary. */
@get:JvmName("accent")
val ColorScheme.accent: Long get() = primary.value.toLong()

/** Content on the accent: onPrimary. */
@get:JvmName("onAccent")
val ColorScheme.onAccent: Long get() = onPrimary.value.toLong()

/** Progress indicators: primary. */
@get:JvmName("indicatorColor")
val ColorScheme.indicatorColor: Long get() = primary.value.toLong()

/** Progress indicators on a filled accent: onPrimary. */
@get:JvmName("altIndicatorColor")
val ColorScheme.altIndicatorColor: Long get() = onPrimary.value.toLong()

/** Avatar circle: primary. */
@get:JvmName("avatarBackground")
val ColorScheme.avatarBackground: Long get() = primary.value.toLong()

/** Avatar initial: onPrimary. */
@get:JvmName("onAvatar")
val ColorScheme.onAvatar: Long get() = onPrimary.value.toLong()

// The colour roles that keep their real names, as packed longs, for Java callers (Kotlin reads the
// ColorScheme members).
fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()
fun onPrimary(scheme: ColorScheme): Long = scheme.onPrimary.value.toLong()
fun surface(scheme: ColorScheme): Long = scheme.surface.value.toLong()
fun onSurface(scheme: ColorScheme): Long = scheme.onSurface.value.toLong()
fun onSurfaceVariant(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()
fun surfaceVariant(scheme: ColorScheme): Long = scheme.surfaceVariant.value.toLong()
fun inverseSurface(scheme: ColorScheme): Long = scheme.inverseSurface.value.toLong()
fun background(scheme: ColorScheme): Long = scheme.background.value.toLong()
fun tertiary(scheme: ColorScheme): Long = scheme.tertiary.value.toLong()
fun error(scheme: ColorScheme): Long = scheme.error.value.toLong()
