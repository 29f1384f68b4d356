// Readable re-homed name of material3 AlertDialog (app.payment.ui.x4_2.a).
package material

object DialogComposable {
    @JvmStatic
    @JvmName("dialog")
    fun dialog(onDismissRequest: Any?, confirmButton: Any?, modifier: androidx.compose.ui.Modifier?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?, shape: androidx.compose.ui.graphics.Shape?, containerColor: Any?, iconContentColor: Any?, titleContentColor: Any?, textContentColor: Any?, tonalElevation: Float, properties: androidx.compose.ui.window.DialogProperties?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int) = app.payment.ui.x4_2.a(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties, composer, changed, changed1, default)
}
