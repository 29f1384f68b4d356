// app.coroutine2.y1_2: androidx.compose.ui.platform.ComposeView.
package app.coroutine2

typealias y1_2 = androidx.compose.ui.platform.ComposeView
