// Stands for R8-merged material3 1.4.0 facades, obfuscated m2.x4_2 and re-homed here: AlertDialogKt,
// ButtonKt, CardKt, CardDefaults, DividerKt, IconButtonKt, IconButtonDefaults, SnackbarHostKt and
// the MaterialTheme getters. m2.x4_2 and the readable names of these classes hand on to it.
package app.payment.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties
import composeinterop.action
import composeinterop.colorOf
import composeinterop.compose
import composeinterop.composeValue
import composeinterop.isDefault
import composeinterop.scopedSlot
import composeinterop.slot

/**
 * Maps each entry point onto the material3 component or default it names: null or mask-marked
 * arguments take the library defaults, Composer-taking overloads run their call through compose or
 * composeValue, and every Card path ends in the composable c.
 */
object x4_2 {
    /**
     * AlertDialog-Oix01E0(onDismissRequest, confirmButton, modifier, dismissButton, icon, title,
     * text, shape, containerColor, iconContentColor, titleContentColor, textContentColor,
     * tonalElevation, properties).
     */
    @JvmStatic
    fun a(
        onDismissRequest: Any?, confirmButton: Any?, modifier: Modifier?, dismissButton: Any?, icon: Any?,
        title: Any?, text: Any?, shape: Shape?, containerColor: Any?, iconContentColor: Any?,
        titleContentColor: Any?, textContentColor: Any?, tonalElevation: Float, properties: DialogProperties?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = compose(composer) {
        // Unlike AlertDialog, whose confirmButton must be given, a null confirmButton here draws
        // an empty slot, and a null properties becomes a plain DialogProperties().
        AlertDialog(
            onDismissRequest = action(onDismissRequest),
            confirmButton = slot(confirmButton) ?: {},
            modifier = modifier ?: Modifier,
            dismissButton = slot(dismissButton),
            icon = slot(icon),
            title = slot(title),
            text = slot(text),
            shape = shape ?: AlertDialogDefaults.shape,
            containerColor = if (default.isDefault(8)) AlertDialogDefaults.containerColor else colorOf(containerColor),
            iconContentColor = if (default.isDefault(9)) AlertDialogDefaults.iconContentColor else colorOf(iconContentColor),
            titleContentColor = if (default.isDefault(10)) AlertDialogDefaults.titleContentColor else colorOf(titleContentColor),
            textContentColor = if (default.isDefault(11)) AlertDialogDefaults.textContentColor else colorOf(textContentColor),
            tonalElevation = if (default.isDefault(12)) AlertDialogDefaults.TonalElevation else Dp(tonalElevation),
            properties = properties ?: DialogProperties(),
        )
    }

    /**
     * Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content); R8 dropped interactionSource (always its default).
     */
    @JvmStatic
    fun b(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        Button(
            onClick = action(onClick),
            modifier = modifier ?: Modifier,
            enabled = if (default.isDefault(2)) true else enabled,
            shape = shape ?: ButtonDefaults.shape,
            colors = colors ?: ButtonDefaults.buttonColors(),
            elevation = if (default.isDefault(5)) ButtonDefaults.buttonElevation() else elevation,
            border = border,
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
            content = scopedSlot<RowScope>(content),
        )
    }

    /** Card(modifier, shape, colors, elevation, border, content). */
    @JvmStatic
    fun c(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) { CardContent(modifier, shape, colors, elevation, border, content) }

    /** Card(modifier, shape, colors, elevation, border, content), called from composable code. */
    @Composable
    fun c(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: @Composable ColumnScope.() -> Unit,
    ) = Card(
        modifier = modifier ?: Modifier,
        shape = shape ?: CardDefaults.shape,
        colors = colors ?: CardDefaults.cardColors(),
        elevation = elevation ?: CardDefaults.cardElevation(),
        border = border,
        content = content,
    )

    @Composable
    private fun CardContent(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: Any?,
    ) = c(modifier, shape, colors, elevation, border, scopedSlot<ColumnScope>(content))

    /** HorizontalDivider-9IZ8Weo(modifier, thickness, color). */
    @JvmStatic
    fun d(modifier: Modifier?, thickness: Float, color: Any?, composer: Composer, changed: Int, default: Int) =
        compose(composer) {
            HorizontalDivider(
                modifier = modifier ?: Modifier,
                thickness = if (default.isDefault(1)) DividerDefaults.Thickness else Dp(thickness),
                color = if (default.isDefault(2)) DividerDefaults.color else colorOf(color),
            )
        }

    /** Card(modifier, shape, colors, elevation, content), called from composable code. */
    @Composable
    fun e(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?,
        content: @Composable ColumnScope.() -> Unit,
    ) = c(modifier, shape, colors, elevation, null, content)

    /**
     * HorizontalDivider-9IZ8Weo with every parameter at its default: R8 folded the constant
     * `$default` mask (7) into this copy, so the arguments are not read.
     */
    @JvmStatic
    fun g(modifier: Modifier?, thickness: Float, color: Any?, composer: Composer, changed: Int) =
        d(modifier, thickness, color, composer, changed, 7)

    /**
     * IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content); R8 dropped
     * shape (always its default).
     */
    @JvmStatic
    fun h(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        // A null content draws an empty button here, where IconButton requires its content.
        IconButton(
            onClick = action(onClick),
            modifier = modifier ?: Modifier,
            enabled = if (default.isDefault(2)) true else enabled,
            colors = colors ?: IconButtonDefaults.iconButtonColors(),
            interactionSource = interactionSource,
            shape = IconButtonDefaults.standardShape,
            content = composeinterop.slot(content) ?: {},
        )
    }

    /**
     * OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content); R8 dropped contentPadding and interactionSource.
     */
    @JvmStatic
    fun k(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, content: Any?, composer: Composer, changed: Int,
        default: Int,
    ) = compose(composer) {
        // OutlinedButton always gets its default contentPadding, since no padding is passed on.
        OutlinedButton(
            onClick = action(onClick),
            modifier = modifier ?: Modifier,
            enabled = if (default.isDefault(2)) true else enabled,
            shape = shape ?: ButtonDefaults.outlinedShape,
            colors = colors ?: ButtonDefaults.outlinedButtonColors(),
            elevation = elevation,
            border = if (default.isDefault(6)) ButtonDefaults.outlinedButtonBorder(if (default.isDefault(2)) true else enabled) else border,
            content = scopedSlot<RowScope>(content),
        )
    }

    /** Card(modifier, shape, colors, elevation, border, content) as its restart lambda calls it. */
    @JvmStatic
    fun l(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: Any?,
        content: Any?, composer: Composer, changed: Int,
    ) = c(modifier, shape, colors, elevation, border as BorderStroke?, content, composer, changed, 0)

    /** SnackbarHost(hostState, modifier, snackbar) as its restart lambda calls it. */
    @JvmStatic
    fun m(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any?, composer: Composer, changed: Int) =
        compose(composer) {
            // A null snackbar leaves SnackbarHost's own default snackbar in place, where the
            // library does not accept null.
            if (snackbar == null) {
                SnackbarHost(hostState, modifier ?: Modifier)
            } else {
                SnackbarHost(hostState, modifier ?: Modifier, scopedSlot(snackbar))
            }
        }

    /**
     * TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content); R8 dropped contentPadding and interactionSource.
     */
    @JvmStatic
    fun o(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, content: Any?, composer: Composer, changed: Int,
        default: Int,
    ) = compose(composer) {
        // TextButton always gets its default contentPadding,
        // ButtonDefaults.TextButtonContentPadding, since no padding is passed on.
        TextButton(
            onClick = action(onClick),
            modifier = modifier ?: Modifier,
            enabled = if (default.isDefault(2)) true else enabled,
            shape = shape ?: ButtonDefaults.textShape,
            colors = colors ?: ButtonDefaults.textButtonColors(),
            elevation = elevation,
            border = border,
            content = scopedSlot<RowScope>(content),
        )
    }

    /** CardDefaults.cardColors(). */
    @JvmStatic
    fun p(composer: Composer): CardColors = composeValue(composer) { CardDefaults.cardColors() }

    /**
     * CardDefaults.cardColors-ro_MJ88(containerColor, contentColor, disabledContainerColor,
     * disabledContentColor); R8 dropped the disabled colours and the changed flags.
     */
    @JvmStatic
    fun q(containerColor: Any?, contentColor: Any?, composer: Composer, default: Int): CardColors =
        composeValue(composer) { q(containerColor, if (default.isDefault(1)) Color.Unspecified.value.toLong() else contentColor) }

    /** CardDefaults.cardColors(containerColor, contentColor), called from composable code. */
    @Composable
    @JvmName("cardColorsComposable")
    fun q(containerColor: Any?, contentColor: Any?): CardColors {
        val container = colorOf(containerColor)
        val content = colorOf(contentColor)
        // Unlike CardDefaults.cardColors, which keeps the theme's card content colour when
        // contentColor is Unspecified, this derives it from the container with contentColorFor; a
        // contentColor of Color.Unspecified on a colorScheme.primary container gives onPrimary.
        return CardDefaults.cardColors(
            containerColor = container,
            contentColor = if (content.isUnspecifiedColor()) androidx.compose.material3.contentColorFor(container) else content,
        )
    }

    /**
     * A packed value of 0 counts as unspecified as well, so an explicit Color(0x00000000) content
     * colour is replaced too, where cardColors would keep it.
     */
    private fun Color.isUnspecifiedColor() = this == Color.Unspecified || value == 0UL

    /**
     * CardDefaults.cardElevation-aqJV_2Y$default(defaultElevation, ...): [default] marks the
     * elevations left at their defaults; R8 kept only defaultElevation.
     */
    @JvmStatic
    fun r(default: Int, defaultElevation: Float): CardElevation =
        cardElevation(if (default.isDefault(0)) null else defaultElevation)

    /**
     * An Int elevation is widened to Float and handed to the Float overload, so 4 becomes 4f and,
     * when it is used, Dp(4f).
     */
    @JvmStatic
    fun r(default: Int, defaultElevation: Int): CardElevation = r(default, defaultElevation.toFloat())

    /**
     * What cardElevation builds (it reads only the filled-card tokens): the constructor is
     * internal to material3, and R8 called it without a composer.
     */
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    private fun cardElevation(defaultElevation: Float?): CardElevation = CardElevation(
        defaultElevation = if (defaultElevation == null) androidx.compose.material3.tokens.FilledCardTokens.ContainerElevation else Dp(defaultElevation),
        pressedElevation = androidx.compose.material3.tokens.FilledCardTokens.PressedContainerElevation,
        focusedElevation = androidx.compose.material3.tokens.FilledCardTokens.FocusContainerElevation,
        hoveredElevation = androidx.compose.material3.tokens.FilledCardTokens.HoverContainerElevation,
        draggedElevation = androidx.compose.material3.tokens.FilledCardTokens.DraggedContainerElevation,
        disabledElevation = androidx.compose.material3.tokens.FilledCardTokens.DisabledContainerElevation,
    )

    /** MaterialTheme.colorScheme. */
    @JvmStatic
    fun s(composer: Composer): ColorScheme = composeValue(composer) { MaterialTheme.colorScheme }

    /** MaterialTheme.typography. */
    @JvmStatic
    fun u(composer: Composer): Typography = composeValue(composer) { MaterialTheme.typography }

    /** IconButtonDefaults.iconButtonColors(contentColor = ...). */
    @JvmStatic
    fun v(contentColor: Any?, composer: Composer): IconButtonColors =
        composeValue(composer) { IconButtonDefaults.iconButtonColors(contentColor = colorOf(contentColor)) }
}
