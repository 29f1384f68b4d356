// Readable re-homed name of foundation-layout PaddingValues(start, top, end, bottom) (p1.m0_2).
package layoutkit

object FixedPadding {
    operator fun invoke(start: Number, top: Number, end: Number, bottom: Number) = p1.m0_2(start, top, end, bottom)
}
