// Readable re-homed name of material3 ButtonKt (app.payment.ui.x4_2): Button, OutlinedButton and TextButton.
package material

object Buttons {
    @JvmStatic
    @JvmName("filledButton")
    fun filledButton(onClick: Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?, colors: androidx.compose.material3.ButtonColors?, elevation: androidx.compose.material3.ButtonElevation?, border: androidx.compose.foundation.BorderStroke?, contentPadding: androidx.compose.foundation.layout.PaddingValues?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.x4_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)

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
