// app.tasks.x_2: androidx.compose.ui.window.DialogProperties (re-homed into app.tasks).
package app.tasks

typealias x_2 = androidx.compose.ui.window.DialogProperties
