// Readable re-homed name of R8-merged material3 facades (app.payment.ui.x4_2): AlertDialog, Card, cardElevation.
package material

object MaterialComponents {
    @JvmStatic
    @JvmName("alertDialog")
    fun alertDialog(onDismissRequest: Any?, confirmButton: Any?, modifier: androidx.compose.ui.Modifier?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?, shape: androidx.compose.ui.graphics.Shape?, containerColor: Any?, iconContentColor: Any?, titleContentColor: Any?, textContentColor: Any?, tonalElevation: Float, properties: androidx.compose.ui.window.DialogProperties?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int) = app.payment.ui.x4_2.a(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties, composer, changed, changed1, default)

    @JvmStatic
    @JvmName("card")
    fun card(modifier: androidx.compose.ui.Modifier?, shape: androidx.compose.ui.graphics.Shape?, colors: androidx.compose.material3.CardColors?, elevation: androidx.compose.material3.CardElevation?, border: androidx.compose.foundation.BorderStroke?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.x4_2.c(modifier, shape, colors, elevation, border, content, composer, changed, default)

    /**
     * Only the resting elevation can be given here. CardDefaults.cardElevation also takes pressed,
     * focused, hovered, dragged and disabled elevations, which calls through here cannot set.
     */
    @JvmStatic
    @JvmName("defaultElevation")
    fun defaultElevation(default: Int, defaultElevation: Number) = app.payment.ui.x4_2.r(default, defaultElevation.toFloat())
}
