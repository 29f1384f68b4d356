// Readable re-homed name of app.payment.ui.f7_2 (material3 Typography). The de-obfuscated code
// reads text styles under invented names too (here and through ListsKt, TextStyles and
// TextStyleSet); each is mapped to the type-scale role it stands for where it is used.
@file:JvmName("TypographyRoles")

package app.payment.ui

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias TypeScale = Typography

@get:JvmName("label") val Typography.label: TextStyle get() = labelLarge
@get:JvmName("labelStyle") val Typography.labelStyle: TextStyle get() = labelLarge
@get:JvmName("buttonLabelStyle") val Typography.buttonLabelStyle: TextStyle get() = labelLarge
@get:JvmName("smallLabelStyle") val Typography.smallLabelStyle: TextStyle get() = labelSmall
@get:JvmName("title") val Typography.title: TextStyle get() = titleMedium
@get:JvmName("titleStyle") val Typography.titleStyle: TextStyle get() = titleMedium
@get:JvmName("sectionHeadingStyle") val Typography.sectionHeadingStyle: TextStyle get() = titleMedium
@get:JvmName("nameStyle") val Typography.nameStyle: TextStyle get() = titleSmall
@get:JvmName("headingStyle") val Typography.headingStyle: TextStyle get() = titleLarge
@get:JvmName("bannerTitleStyle") val Typography.bannerTitleStyle: TextStyle get() = titleLarge
@get:JvmName("headline") val Typography.headline: TextStyle get() = headlineSmall
@get:JvmName("body") val Typography.body: TextStyle get() = bodyMedium
@get:JvmName("bodyStyle") val Typography.bodyStyle: TextStyle get() = bodyMedium
@get:JvmName("mediumText") val Typography.mediumText: TextStyle get() = bodyMedium
@get:JvmName("primaryStyle") val Typography.primaryStyle: TextStyle get() = bodyMedium
@get:JvmName("emptyStateStyle") val Typography.emptyStateStyle: TextStyle get() = bodyLarge
@get:JvmName("captionStyle") val Typography.captionStyle: TextStyle get() = bodySmall
@get:JvmName("smallText") val Typography.smallText: TextStyle get() = bodySmall
@get:JvmName("secondaryStyle") val Typography.secondaryStyle: TextStyle get() = bodySmall
