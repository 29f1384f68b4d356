// Readable re-homed name of foundation-layout SpacerKt (p1.c_2).
package p1

object Gap {
    @JvmStatic
    @JvmName("place")
    fun place(modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer) = p1.c_2.a(modifier, composer)
}
