// Readable re-homed name of material3 Scaffold (app.payment.ui.f5_2).
package material

object ScaffoldLayout {
    @JvmStatic
    @JvmName("scaffold")
    fun scaffold(modifier: androidx.compose.ui.Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, floatingActionButtonPosition: Int, containerColor: Any?, contentColor: Any?, contentWindowInsets: androidx.compose.foundation.layout.WindowInsets?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.f5_2.a(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content, composer, changed, default)
}
