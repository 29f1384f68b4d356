// app.coroutine2.ComposeView: androidx.compose.ui.platform.ComposeView under a re-homed name.
// The lowered fragments hand setContent the runtime's own composable lambda (app.util2.ComposableLambda,
// a Function2 of composer and flags); the extension runs it as the view's composable content.
package app.coroutine2

import androidx.compose.runtime.currentComposer
import composeinterop.invokeContent

typealias ComposeView = androidx.compose.ui.platform.ComposeView

fun ComposeView.setContent(content: app.util2.ComposableLambda) =
    setContent { invokeContent(content, currentComposer) }
