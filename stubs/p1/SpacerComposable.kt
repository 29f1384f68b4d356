// Readable re-homed name of foundation-layout SpacerKt (p1.c_2).
package p1

object SpacerComposable {
    @JvmStatic
    @JvmName("spacer")
    fun spacer(modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer) = p1.c_2.a(modifier, composer)
}
