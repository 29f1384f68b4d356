// Readable re-homed name of an R8 outline of the lowered code: a Spacer of the given height (foundation-layout), then the value of a state.
package spacing

object SpacerReads {
    @JvmStatic
    fun spaceAndRead(modifier: androidx.compose.ui.Modifier?, height: Float, composer: androidx.compose.runtime.Composer, state: androidx.compose.runtime.State<*>): Any? {
        p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, height), composer)
        return state.value
    }
}
