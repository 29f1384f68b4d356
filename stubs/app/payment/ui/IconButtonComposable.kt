// Readable re-homed name of app.payment.ui.x4_2 (R8-merged material3 facades): each spelling hands
// on to the x4_2 member whose call shape and masks it has (Button b, Card c, HorizontalDivider d,
// IconButton h, OutlinedButton k, TextButton o, cardColors q, cardElevation r, SnackbarHost m).
package app.payment.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import composeinterop.colorArg

object IconButtonComposable {
    /**
     * Takes no interactionSource, which material3 Button has, so none is forwarded to x4_2.b.
     */
    @JvmStatic
    fun Button(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = x4_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)

    @JvmStatic
    fun ActionButton(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = x4_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)

    @JvmStatic
    fun IconButton(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = x4_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)

    /** Card(modifier, shape, colors, elevation, border, content). */
    @JvmStatic
    fun Button(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) = x4_2.c(modifier, shape, colors, elevation, border, content, composer, changed, default)

    @JvmStatic
    fun IconButton(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = x4_2.h(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, default)

    @JvmStatic
    fun iconButton(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = x4_2.h(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, default)

    /**
     * Takes no contentPadding and no interactionSource, which material3 OutlinedButton has, so
     * neither is forwarded to x4_2.k.
     */
    @JvmStatic
    fun OutlinedButton(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = x4_2.k(onClick, modifier, enabled, shape, colors, elevation, border, content, composer, changed, default)

    @JvmStatic
    fun ToggleIconButton(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = x4_2.o(onClick, modifier, enabled, shape, colors, elevation, border, content, composer, changed, default)

    operator fun invoke(
        onClick: Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = x4_2.o(onClick, modifier, enabled, shape, colors, elevation, border, content, composer, changed, default)

    @JvmStatic
    fun divider(modifier: Modifier?, thickness: Float, color: Any?, composer: Composer, changed: Int, default: Int) =
        x4_2.d(modifier, thickness, color, composer, changed, default)

    @JvmStatic
    fun colors(containerColor: Any?, contentColor: Any?, composer: Composer, default: Int): CardColors =
        x4_2.q(colorArg(containerColor), contentColor, composer, default)

    @JvmStatic
    fun buttonStyle(default: Int, defaultElevation: Int): CardElevation = x4_2.r(default, defaultElevation)

    /** SnackbarHost(hostState, modifier, snackbar), the snackbar slot of a Scaffold. */
    @JvmStatic
    fun render(hostState: androidx.compose.material3.SnackbarHostState, modifier: Modifier?, snackbar: Any?, composer: Composer, changed: Int) =
        x4_2.m(hostState, modifier, snackbar, composer, changed)
}
