// Readable re-homed name of foundation-layout SpacerKt (p1.c_2).
package app.layout

object SpacerComposable {
    @JvmStatic
    @JvmName("place")
    fun place(modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer) = p1.c_2.a(modifier, composer)

    @JvmStatic
    @JvmName("spacer")
    fun spacer(modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer) = p1.c_2.a(modifier, composer)
}
