// Readable re-homed name of app.payment.ui.f5_2 (material3 ScaffoldKt): scaffold hands on to
// f5_2.a (Scaffold-TvnljyQ).
package app.payment.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ScaffoldHelper {
    @JvmStatic
    fun scaffold(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, containerColor: Any?, contentColor: Any?, contentWindowInsets: WindowInsets?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) = f5_2.a(
        modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
        containerColor, contentColor, contentWindowInsets, content, composer, changed, default,
    )
}
