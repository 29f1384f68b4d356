// app.coroutine2.ComposeView: androidx.compose.ui.platform.ComposeView under a re-homed name.
package app.coroutine2

typealias ComposeView = androidx.compose.ui.platform.ComposeView
