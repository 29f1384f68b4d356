// Readable re-homed name of foundation-layout WindowInsets(0, 0, 0, 0).
package layout

object EmptyInsets {
    operator fun invoke(): androidx.compose.foundation.layout.WindowInsets = androidx.compose.foundation.layout.WindowInsets(0, 0, 0, 0)
}
