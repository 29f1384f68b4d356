// Readable re-homed name of R8-merged material3 facades (app.payment.ui.x4_2): Button, Card, dividers, IconButton, OutlinedButton, TextButton.
package material

object Controls {
    @JvmStatic
    @JvmName("button")
    fun button(onClick: Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?, colors: androidx.compose.material3.ButtonColors?, elevation: androidx.compose.material3.ButtonElevation?, border: androidx.compose.foundation.BorderStroke?, contentPadding: androidx.compose.foundation.layout.PaddingValues?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.x4_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)

    @JvmStatic
    @JvmName("card")
    fun card(modifier: androidx.compose.ui.Modifier?, shape: androidx.compose.ui.graphics.Shape?, colors: androidx.compose.material3.CardColors?, elevation: androidx.compose.material3.CardElevation?, border: androidx.compose.foundation.BorderStroke?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.x4_2.c(modifier, shape, colors, elevation, border, content, composer, changed, default)

    @JvmStatic
    @JvmName("divider")
    fun divider(modifier: androidx.compose.ui.Modifier?, thickness: Float, color: Any?, composer: androidx.compose.runtime.Composer, changed: Int) = app.payment.ui.x4_2.g(modifier, thickness, color, composer, changed)

    @JvmStatic
    @JvmName("iconButton")
    fun iconButton(onClick: Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, colors: androidx.compose.material3.IconButtonColors?, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.x4_2.h(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, default)

    /**
     * There is no contentPadding parameter here, unlike material3 OutlinedButton, which takes one.
     */
    @JvmStatic
    @JvmName("outlinedButton")
    fun outlinedButton(onClick: Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?, colors: androidx.compose.material3.ButtonColors?, elevation: androidx.compose.material3.ButtonElevation?, border: androidx.compose.foundation.BorderStroke?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.x4_2.k(onClick, modifier, enabled, shape, colors, elevation, border, content, composer, changed, default)

    /**
     * There is no contentPadding parameter here either, unlike material3 TextButton.
     */
    @JvmStatic
    @JvmName("textButton")
    fun textButton(onClick: Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?, colors: androidx.compose.material3.ButtonColors?, elevation: androidx.compose.material3.ButtonElevation?, border: androidx.compose.foundation.BorderStroke?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.x4_2.o(onClick, modifier, enabled, shape, colors, elevation, border, content, composer, changed, default)
}
