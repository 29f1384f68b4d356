// Readable re-homed name of an R8 outline of the lowered code: a Spacer of the given height (foundation-layout), then fillMaxWidth(fraction) on a modifier.
package spacinghelpers

object SpacerModifiers {
    @JvmStatic
    fun spaceThenFillWidth(modifier: androidx.compose.ui.Modifier?, height: Number, composer: androidx.compose.runtime.Composer, next: androidx.compose.ui.Modifier?, fraction: Float): androidx.compose.ui.Modifier {
        p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, height), composer)
        return androidx.compose.foundation.layout.c_2.d(next, fraction)
    }
}
