// y3.j_2: androidx.compose.ui.layout.ContentScale.Companion (compose-ui 1.9.0). R8 named the fields
// that it kept in their order of declaration (Crop, Fit, FillHeight, FillWidth, Inside, None,
// FillBounds), as it did for SemanticsProperties (i4.t_2): a = Crop, b = Fit, c = FillWidth, taking
// FillHeight, which nothing here reads, as removed.
package y3

import androidx.compose.ui.layout.ContentScale

object j_2 {
    @JvmField
    val a: ContentScale = ContentScale.Crop

    @JvmField
    val b: ContentScale = ContentScale.Fit

    @JvmField
    val c: ContentScale = ContentScale.FillWidth
}
