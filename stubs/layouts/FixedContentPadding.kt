// Readable re-homed name of foundation-layout PaddingValues(start, top, end, bottom) (p1.m0_2).
package layouts

object FixedContentPadding {
    operator fun invoke(start: Number, top: Number, end: Number, bottom: Number) = p1.m0_2(start, top, end, bottom)
}
